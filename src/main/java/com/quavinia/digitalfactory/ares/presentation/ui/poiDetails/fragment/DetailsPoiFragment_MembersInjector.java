/*
 * Sets the view model field of a DetailsPoiFragment: injectMembers pulls one
 * PoiDetailsViewModelImpl from the stored provider and hands it to the static helper, which
 * assigns it straight to the fragment's field.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment;

import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsViewModelImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsPoiFragment_MembersInjector
    implements MembersInjector<DetailsPoiFragment> {
  private final Provider<PoiDetailsViewModelImpl> poiDetailsViewModelImplProvider;

  public DetailsPoiFragment_MembersInjector(
      Provider<PoiDetailsViewModelImpl> poiDetailsViewModelImplProvider) {
    this.poiDetailsViewModelImplProvider = poiDetailsViewModelImplProvider;
  }

  public static MembersInjector<DetailsPoiFragment> create(
      Provider<PoiDetailsViewModelImpl> poiDetailsViewModelImplProvider) {
    return new DetailsPoiFragment_MembersInjector(poiDetailsViewModelImplProvider);
  }

  @Override
  public void injectMembers(DetailsPoiFragment instance) {
    injectPoiDetailsViewModelImpl(instance, poiDetailsViewModelImplProvider.get());
  }

  public static void injectPoiDetailsViewModelImpl(
      DetailsPoiFragment instance, PoiDetailsViewModelImpl poiDetailsViewModelImpl) {
    // Writes the field directly rather than through a setter, so the field must stay visible to
    // this package; making it private or renaming it breaks this line.
    instance.poiDetailsViewModelImpl = poiDetailsViewModelImpl;
  }
}
