/*
 * Sets a MomentPoiFragment's viewModel field: injectMembers asks the stored provider for a value
 * and passes it to the static injectViewModel, which assigns it without checks.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.poi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentPoiFragment_MembersInjector implements MembersInjector<MomentPoiFragment> {
  private final Provider<MomentPoiViewModel> viewModelProvider;

  public MomentPoiFragment_MembersInjector(Provider<MomentPoiViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MomentPoiFragment> create(
      Provider<MomentPoiViewModel> viewModelProvider) {
    return new MomentPoiFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(MomentPoiFragment instance) {
    // A null provider given to the constructor fails only here, with a NullPointerException.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(MomentPoiFragment instance,
      MomentPoiViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
