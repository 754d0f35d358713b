/*
 * Pairs the string key used by the lazy class-keyed binding map with a field typed as the view
 * model, keeping the name and the type tied together.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash;

public final class SplashActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivityViewModel";

  /**
   * Never assigned or read here; its only role is to reference the type by declaration.
   */
  static SplashActivityViewModel keepFieldType;
}
