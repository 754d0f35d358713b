/*
 * Supplies the constant true for the PoiViewModel key-map entry. create() returns one shared
 * instance, which the holder class builds on first access, and get() boxes the result of
 * KeyModule.provide().
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi;

import dagger.internal.Factory;

public final class PoiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PoiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PoiViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PoiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PoiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
