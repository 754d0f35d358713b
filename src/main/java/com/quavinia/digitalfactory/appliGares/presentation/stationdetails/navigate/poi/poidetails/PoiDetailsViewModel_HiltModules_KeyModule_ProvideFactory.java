/*
 * Supplies KeyModule's true value as a Dagger Factory. create returns one shared instance held in
 * a nested holder class, which the JVM initializes only on first access, and get delegates to
 * KeyModule.provide.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails;

import dagger.internal.Factory;

public final class PoiDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PoiDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PoiDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PoiDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PoiDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
