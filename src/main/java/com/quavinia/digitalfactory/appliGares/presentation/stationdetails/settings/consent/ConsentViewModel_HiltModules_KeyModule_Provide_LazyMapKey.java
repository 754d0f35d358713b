/*
 * Records the KeyModule map key as ConsentViewModel's fully qualified name; keepFieldType keeps
 * that type referenced.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent;

public final class ConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentViewModel";

  static ConsentViewModel keepFieldType;
}
