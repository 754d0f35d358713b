/*
 * Supplies the true value returned by KeyModule.provide as a Factory<Boolean>, and create() always
 * returns one shared instance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen;

import dagger.internal.Factory;

public final class PivHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PivHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PivHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the single instance until create() first reads it. JVM class
   * initialization guarantees that this creation runs only once.
   */
  private static final class InstanceHolder {
    static final PivHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PivHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
