/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean: create() always returns one shared
 * instance kept in a nested holder class, which the JVM initializes on first access, and get()
 * boxes the true value that provide() forwards.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink;

import dagger.internal.Factory;

public final class DeepLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeepLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeepLinkViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeepLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeepLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
