/*
 * Supplies KeyModule's flag for WidgetFilterChooserViewModel as a Factory<Boolean> by delegating
 * to KeyModule.provide().
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui;

import dagger.internal.Factory;

public final class WidgetFilterChooserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WidgetFilterChooserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance kept in a nested class is enough. The JVM
    // creates it the first time that class is used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WidgetFilterChooserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WidgetFilterChooserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetFilterChooserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
