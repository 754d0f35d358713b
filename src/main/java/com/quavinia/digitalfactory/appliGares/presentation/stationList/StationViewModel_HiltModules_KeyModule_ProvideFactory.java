/*
 * Exposes KeyModule's boolean binding as a Factory, delegating every get to KeyModule.provide.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import dagger.internal.Factory;

public final class StationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the single shared instance on the first create call, and Java class
    // initialisation makes that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
