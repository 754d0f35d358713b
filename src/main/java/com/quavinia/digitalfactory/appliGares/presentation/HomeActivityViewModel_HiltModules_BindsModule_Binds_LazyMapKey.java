/*
 * Holds the lazy class key of BindsModule.binds as a class-name string, with keepFieldType
 * referencing the same view model type.
 */
package com.quavinia.digitalfactory.appliGares.presentation;

public final class HomeActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.HomeActivityViewModel";
}
