/*
 * Holds the class-name string used as the lazy map key for the BindsModule binding, plus a field
 * typed as the view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals;

public final class PivArrivalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PivArrivalsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.PivArrivalsViewModel";
}
