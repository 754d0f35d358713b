/*
 * Names the KeyModule map key as a string equal to EndNavigationViewModel's fully qualified name.
 * keepFieldType references the type so the class stays tied to the key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation;

public final class EndNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EndNavigationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigationViewModel";
}
