/*
 * Holds the class-name string used as the lazy map key for the BindsModule entry, plus a typed
 * field that keeps the view model class referenced.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage;

public final class NavigationChoicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NavigationChoicesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel";
}
