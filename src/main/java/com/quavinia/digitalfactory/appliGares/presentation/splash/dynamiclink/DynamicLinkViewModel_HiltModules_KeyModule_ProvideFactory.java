/*
 * Supplies the Boolean key entry for DynamicLinkViewModel through one shared factory whose get()
 * delegates to KeyModule.provide() and therefore always returns true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink;

import dagger.internal.Factory;

public final class DynamicLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DynamicLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DynamicLinkViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class so the single instance is created only when create() is first called.
   */
  private static final class InstanceHolder {
    static final DynamicLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
