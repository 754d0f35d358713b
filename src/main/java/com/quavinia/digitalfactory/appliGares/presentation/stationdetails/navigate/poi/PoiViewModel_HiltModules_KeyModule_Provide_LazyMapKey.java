/*
 * Holds the PoiViewModel class-name key for KeyModule's entry, the same string the BindsModule key
 * holder uses.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi;

public final class PoiViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PoiViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel";
}
