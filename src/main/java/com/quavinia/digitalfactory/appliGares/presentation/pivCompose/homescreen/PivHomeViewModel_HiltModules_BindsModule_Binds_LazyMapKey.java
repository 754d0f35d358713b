/*
 * Holds, as a string, the fully qualified PivHomeViewModel name that serves as the BindsModule
 * lazy map key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen;

public final class PivHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivHomeViewModel";

  static PivHomeViewModel keepFieldType;
}
