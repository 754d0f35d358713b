/*
 * Records the BindsModule map key as WemapViewModel's fully qualified name; keepFieldType keeps
 * that type referenced.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui;

public final class WemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel";

  static WemapViewModel keepFieldType;
}
