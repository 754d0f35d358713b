/*
 * Provides KeyModule's Boolean entry. get() boxes provide(), which delegates to
 * KeyModule.provide() and is therefore always true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot;

import dagger.internal.Factory;

public final class NavigateRootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavigateRootViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavigateRootViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, during the holder's initialisation on the first create() call. That
   * shared stateless object is returned on every call.
   */
  private static final class InstanceHolder {
    static final NavigateRootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigateRootViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
