/*
 * Sets a PivArrivalFragment's pivViewModel from a Provider held by the injector; create and the
 * constructor only store that Provider, and injectMembers does the work.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PivArrivalFragment_MembersInjector implements MembersInjector<PivArrivalFragment> {
  private final Provider<PivArrivalsViewModel> pivViewModelProvider;

  public PivArrivalFragment_MembersInjector(Provider<PivArrivalsViewModel> pivViewModelProvider) {
    this.pivViewModelProvider = pivViewModelProvider;
  }

  public static MembersInjector<PivArrivalFragment> create(
      Provider<PivArrivalsViewModel> pivViewModelProvider) {
    return new PivArrivalFragment_MembersInjector(pivViewModelProvider);
  }

  @Override
  public void injectMembers(PivArrivalFragment instance) {
    // Asks the Provider for a value on every call, so each injected fragment gets whatever the
    // binding yields at that moment.
    injectPivViewModel(instance, pivViewModelProvider.get());
  }

  public static void injectPivViewModel(PivArrivalFragment instance,
      PivArrivalsViewModel pivViewModel) {
    instance.pivViewModel = pivViewModel;
  }
}
