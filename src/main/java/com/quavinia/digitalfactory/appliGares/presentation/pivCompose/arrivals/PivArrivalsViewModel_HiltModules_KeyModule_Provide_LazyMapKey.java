/*
 * Holds the class-name string used as the lazy map key for the KeyModule binding, plus a field
 * typed as the view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals;

public final class PivArrivalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PivArrivalsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.PivArrivalsViewModel";
}
