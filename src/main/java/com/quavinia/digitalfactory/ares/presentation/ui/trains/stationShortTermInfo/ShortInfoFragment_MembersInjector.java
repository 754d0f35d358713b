/*
 * Supplies a ShortInfoFragment's shortInfoViewModel from a Provider captured at construction,
 * setting it each time injectMembers runs.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShortInfoFragment_MembersInjector implements MembersInjector<ShortInfoFragment> {
  private final Provider<ShortInfoViewModel> shortInfoViewModelProvider;

  public ShortInfoFragment_MembersInjector(
      Provider<ShortInfoViewModel> shortInfoViewModelProvider) {
    this.shortInfoViewModelProvider = shortInfoViewModelProvider;
  }

  public static MembersInjector<ShortInfoFragment> create(
      Provider<ShortInfoViewModel> shortInfoViewModelProvider) {
    return new ShortInfoFragment_MembersInjector(shortInfoViewModelProvider);
  }

  @Override
  public void injectMembers(ShortInfoFragment instance) {
    // One Provider lookup per injectMembers call; injecting the same fragment again replaces the
    // earlier view model with the newly provided one.
    injectShortInfoViewModel(instance, shortInfoViewModelProvider.get());
  }

  // Static, so it can be called without building an injector.
  public static void injectShortInfoViewModel(ShortInfoFragment instance,
      ShortInfoViewModel shortInfoViewModel) {
    instance.shortInfoViewModel = shortInfoViewModel;
  }
}
