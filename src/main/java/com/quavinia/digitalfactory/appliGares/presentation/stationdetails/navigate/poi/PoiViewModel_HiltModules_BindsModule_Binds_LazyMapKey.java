/*
 * Holds, as a string, the fully qualified class name used as the lazy map key for the BindsModule
 * entry. A static field ties this key to the PoiViewModel type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi;

public final class PoiViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PoiViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel";
}
