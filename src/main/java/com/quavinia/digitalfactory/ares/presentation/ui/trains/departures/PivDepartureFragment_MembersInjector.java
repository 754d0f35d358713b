/*
 * Wires a PivDepartureFragment by assigning its pivViewModel from the stored Provider when
 * injectMembers runs. The static injectPivViewModel does the bare assignment, so code that already
 * holds a view model can skip the Provider.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.departures;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PivDepartureFragment_MembersInjector implements MembersInjector<PivDepartureFragment> {
  private final Provider<PivDeparturesViewModel> pivViewModelProvider;

  public PivDepartureFragment_MembersInjector(
      Provider<PivDeparturesViewModel> pivViewModelProvider) {
    this.pivViewModelProvider = pivViewModelProvider;
  }

  public static MembersInjector<PivDepartureFragment> create(
      Provider<PivDeparturesViewModel> pivViewModelProvider) {
    return new PivDepartureFragment_MembersInjector(pivViewModelProvider);
  }

  @Override
  public void injectMembers(PivDepartureFragment instance) {
    injectPivViewModel(instance, pivViewModelProvider.get());
  }

  public static void injectPivViewModel(PivDepartureFragment instance,
      PivDeparturesViewModel pivViewModel) {
    // Direct field write: the field cannot be private for this to compile, and a null argument is
    // stored as is.
    instance.pivViewModel = pivViewModel;
  }
}
