/*
 * Sets a DiscoverFragment's single discoverViewModel field from one provider: injectMembers calls
 * get() and passes the result to the static setter, which assigns the field directly.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<DiscoverViewModel> discoverViewModelProvider;

  public DiscoverFragment_MembersInjector(
      Provider<DiscoverViewModel> discoverViewModelProvider) {
    this.discoverViewModelProvider = discoverViewModelProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<DiscoverViewModel> discoverViewModelProvider) {
    return new DiscoverFragment_MembersInjector(discoverViewModelProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // A null provider fails here with NullPointerException, not when the injector is constructed.
    injectDiscoverViewModel(instance, discoverViewModelProvider.get());
  }

  public static void injectDiscoverViewModel(DiscoverFragment instance,
      DiscoverViewModel discoverViewModel) {
    instance.discoverViewModel = discoverViewModel;
  }
}
