/*
 * Implements PoiDetailsViewModel's assisted factory: create takes only the WeMapManager from the
 * caller and forwards it to PoiDetailsViewModel_Factory, which supplies every other dependency.
 * Both static methods wrap a single implementation in a provider that hands back that same
 * instance each time. They differ only in whether the returned type is javax.inject.Provider or
 * Dagger's internal Provider.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails;

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PoiDetailsViewModel_AssistedFactory_Impl implements PoiDetailsViewModel.AssistedFactory {
  private final PoiDetailsViewModel_Factory delegateFactory;

  PoiDetailsViewModel_AssistedFactory_Impl(PoiDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PoiDetailsViewModel create(WeMapManager wemapManager) {
    return delegateFactory.get(wemapManager);
  }

  public static Provider<PoiDetailsViewModel.AssistedFactory> create(
      PoiDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PoiDetailsViewModel_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PoiDetailsViewModel.AssistedFactory> createFactoryProvider(
      PoiDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PoiDetailsViewModel_AssistedFactory_Impl(delegateFactory));
  }
}
