/*
 * Stores StationViewModel's class name as the string form of BindsModule's lazy map key, and
 * keepFieldType refers to the class type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

public final class StationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel";
}
