/*
 * Names the BindsModule map key as a string that must equal EndNavigationViewModel's fully
 * qualified name. keepFieldType references that type so the class stays tied to this key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation;

public final class EndNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EndNavigationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigationViewModel";
}
