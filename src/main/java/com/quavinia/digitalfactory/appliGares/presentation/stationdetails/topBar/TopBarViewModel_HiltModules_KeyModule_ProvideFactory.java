package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar;

import dagger.internal.Factory;

/**
 * Exposes KeyModule's constant true as a Dagger Factory, boxing it to Boolean in get().
 */
public final class TopBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TopBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TopBarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single stateless instance is created on first use of create(), and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final TopBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
