/*
 * Stores the BindsModule key as a string that must equal NavigateRootViewModel's fully qualified
 * name. keepFieldType references the type to keep the class linked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot;

public final class NavigateRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NavigateRootViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRootViewModel";
}
