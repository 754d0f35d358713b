/*
 * Key holder for KeyModule's entry: the PoiDetailsViewModel class name string and a field of that
 * type keeping it referenced.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails;

public final class PoiDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PoiDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel";
}
