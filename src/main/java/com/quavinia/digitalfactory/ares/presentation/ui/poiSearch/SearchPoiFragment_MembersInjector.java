/*
 * Fills the view-model field of a SearchPoiFragment it did not create, using a provider that is
 * stored by create or the constructor and read in injectMembers.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPoiFragment_MembersInjector implements MembersInjector<SearchPoiFragment> {
  private final Provider<POISearchViewModel> pOISearchViewModelProvider;

  public SearchPoiFragment_MembersInjector(Provider<POISearchViewModel> pOISearchViewModelProvider) {
    this.pOISearchViewModelProvider = pOISearchViewModelProvider;
  }

  public static MembersInjector<SearchPoiFragment> create(
      Provider<POISearchViewModel> pOISearchViewModelProvider) {
    return new SearchPoiFragment_MembersInjector(pOISearchViewModelProvider);
  }

  @Override
  public void injectMembers(SearchPoiFragment instance) {
    // The provider is asked on each call rather than at construction, so no view model is fetched
    // until a fragment is filled.
    injectPOISearchViewModel(instance, pOISearchViewModelProvider.get());
  }

  public static void injectPOISearchViewModel(SearchPoiFragment instance,
      POISearchViewModel pOISearchViewModel) {
    instance.pOISearchViewModel = pOISearchViewModel;
  }
}
