/*
 * Supplies the KeyModule boolean to Dagger. get() boxes the result of provide(), which forwards to
 * KeyModule.provide().
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage;

import dagger.internal.Factory;

public final class NavigationChoicesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavigationChoicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavigationChoicesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * A single shared factory, created on the first create() call through JVM class initialization
     * of this holder.
     */
    static final NavigationChoicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationChoicesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
