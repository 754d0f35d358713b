/*
 * Sets the single viewModel field of an existing FavoriteStationsFragment. injectMembers takes a
 * value from the stored Provider and passes it to the static setter, which can also be called
 * directly.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteStationsFragment_MembersInjector implements MembersInjector<FavoriteStationsFragment> {
  private final Provider<FavoriteStationsViewModel> viewModelProvider;

  public FavoriteStationsFragment_MembersInjector(
      Provider<FavoriteStationsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FavoriteStationsFragment> create(
      Provider<FavoriteStationsViewModel> viewModelProvider) {
    return new FavoriteStationsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FavoriteStationsFragment instance) {
    // Calls get on every injection, so injecting twice assigns whatever the Provider returns the
    // second time.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(FavoriteStationsFragment instance,
      FavoriteStationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
