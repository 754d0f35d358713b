/*
 * Holds, as a string, the fully qualified PivSearchStationViewModel name used as the BindsModule
 * lazy map key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search;

public final class PivSearchStationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivSearchStationViewModel";

  static PivSearchStationViewModel keepFieldType;
}
