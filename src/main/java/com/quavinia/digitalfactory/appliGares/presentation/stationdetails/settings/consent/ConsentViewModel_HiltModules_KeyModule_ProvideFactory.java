/*
 * Supplies the KeyModule value as a Dagger Factory of Boolean; that value is always true. create
 * returns one shared instance held in InstanceHolder, which the JVM initializes on first use.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent;

import dagger.internal.Factory;

public final class ConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConsentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
