/*
 * Exposes the constant true from KeyModule.provide as a Factory<Boolean>. create() hands out the
 * same single instance on every call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search;

import dagger.internal.Factory;

public final class PivSearchStationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PivSearchStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PivSearchStationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the sole instance until create() first reads it. JVM class
   * initialization ensures that this happens exactly once.
   */
  private static final class InstanceHolder {
    static final PivSearchStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PivSearchStationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
