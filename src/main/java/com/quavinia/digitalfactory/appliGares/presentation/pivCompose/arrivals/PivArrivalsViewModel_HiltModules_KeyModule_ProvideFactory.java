/*
 * Supplies the KeyModule's boolean map entry as a Dagger Factory by delegating to
 * KeyModule.provide, and hands out one shared, stateless instance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals;

import dagger.internal.Factory;

public final class PivArrivalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PivArrivalsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PivArrivalsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the singleton until create first runs, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final PivArrivalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PivArrivalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
