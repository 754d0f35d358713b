/*
 * Supplies KeyModule's flag as a Factory<Boolean> by delegating to KeyModule.provide().
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip;

import dagger.internal.Factory;

public final class ToolTipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ToolTipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so one shared instance held in a nested class is enough. The JVM
    // creates that instance the first time the nested class is used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ToolTipViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ToolTipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolTipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
