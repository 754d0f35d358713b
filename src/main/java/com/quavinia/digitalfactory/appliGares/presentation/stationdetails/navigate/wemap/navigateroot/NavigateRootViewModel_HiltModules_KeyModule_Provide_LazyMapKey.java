/*
 * Stores the KeyModule key as a string equal to NavigateRootViewModel's fully qualified name.
 * keepFieldType references the type to keep the class linked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot;

public final class NavigateRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NavigateRootViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRootViewModel";
}
