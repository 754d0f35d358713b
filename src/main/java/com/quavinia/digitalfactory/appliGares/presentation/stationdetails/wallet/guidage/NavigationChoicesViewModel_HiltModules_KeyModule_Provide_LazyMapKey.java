/*
 * Holds the key name for the KeyModule entry. Its string equals the BindsModule key name, so both
 * map entries share one key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage;

public final class NavigationChoicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NavigationChoicesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel";
}
