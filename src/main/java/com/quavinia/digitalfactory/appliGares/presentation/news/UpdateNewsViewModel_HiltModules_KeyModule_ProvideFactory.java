/*
 * Supplies the Boolean for KeyModule's map entry: get() and provide() both delegate to
 * KeyModule.provide(), and create() returns one shared instance because the factory holds no
 * state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news;

import dagger.internal.Factory;

public final class UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateNewsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs only once, so INSTANCE is created on the first create() call and
   * reused for every later call.
   */
  private static final class InstanceHolder {
    static final UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
