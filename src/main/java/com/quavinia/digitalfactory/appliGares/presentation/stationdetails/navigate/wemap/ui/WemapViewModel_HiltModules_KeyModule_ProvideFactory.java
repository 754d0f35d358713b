/*
 * Supplies the KeyModule value as a Dagger Factory of Boolean; that value is always true. create
 * returns one shared instance held in InstanceHolder, which the JVM initializes on first use.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui;

import dagger.internal.Factory;

public final class WemapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WemapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WemapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WemapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WemapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
