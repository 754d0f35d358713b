/*
 * Builds MapToDeparturePivUi instances for Dagger from one AndroidResources provider. The provider
 * is read at every get() call, not when the factory is constructed, and its value goes through
 * newInstance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapToDeparturePivUi_Factory implements Factory<MapToDeparturePivUi> {
  private final Provider<AndroidResources> androidResourcesProvider;

  public MapToDeparturePivUi_Factory(Provider<AndroidResources> androidResourcesProvider) {
    this.androidResourcesProvider = androidResourcesProvider;
  }

  @Override
  public MapToDeparturePivUi get() {
    return newInstance(androidResourcesProvider.get());
  }

  public static MapToDeparturePivUi_Factory create(
      javax.inject.Provider<AndroidResources> androidResourcesProvider) {
    // Providers.asDaggerProvider adapts the javax.inject provider, so both create overloads
    // produce a factory holding a dagger.internal.Provider.
    return new MapToDeparturePivUi_Factory(Providers.asDaggerProvider(androidResourcesProvider));
  }

  public static MapToDeparturePivUi_Factory create(
      Provider<AndroidResources> androidResourcesProvider) {
    return new MapToDeparturePivUi_Factory(androidResourcesProvider);
  }

  /**
   * Builds the mapper from a ready AndroidResources value, skipping the provider entirely.
   */
  public static MapToDeparturePivUi newInstance(AndroidResources androidResources) {
    return new MapToDeparturePivUi(androidResources);
  }
}
