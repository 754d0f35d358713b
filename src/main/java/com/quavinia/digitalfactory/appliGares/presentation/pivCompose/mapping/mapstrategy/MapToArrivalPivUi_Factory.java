/*
 * Builds MapToArrivalPivUi instances for Dagger from a single AndroidResources provider. get()
 * reads that provider again on each call and passes the value to newInstance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapToArrivalPivUi_Factory implements Factory<MapToArrivalPivUi> {
  private final Provider<AndroidResources> androidResourcesProvider;

  public MapToArrivalPivUi_Factory(Provider<AndroidResources> androidResourcesProvider) {
    this.androidResourcesProvider = androidResourcesProvider;
  }

  @Override
  public MapToArrivalPivUi get() {
    return newInstance(androidResourcesProvider.get());
  }

  public static MapToArrivalPivUi_Factory create(
      javax.inject.Provider<AndroidResources> androidResourcesProvider) {
    // Providers.asDaggerProvider wraps the javax.inject provider, so this overload stores the same
    // field type as the other create method.
    return new MapToArrivalPivUi_Factory(Providers.asDaggerProvider(androidResourcesProvider));
  }

  public static MapToArrivalPivUi_Factory create(
      Provider<AndroidResources> androidResourcesProvider) {
    return new MapToArrivalPivUi_Factory(androidResourcesProvider);
  }

  /**
   * Can be used directly when an AndroidResources instance is already at hand, with no provider
   * involved.
   */
  public static MapToArrivalPivUi newInstance(AndroidResources androidResources) {
    return new MapToArrivalPivUi(androidResources);
  }
}
