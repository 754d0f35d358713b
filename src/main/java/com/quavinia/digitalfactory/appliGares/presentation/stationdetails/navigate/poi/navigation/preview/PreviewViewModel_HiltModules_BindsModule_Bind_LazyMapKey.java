/*
 * Carries the map key for BindsModule's entry as a fully qualified class name, with a
 * PreviewViewModel-typed field keeping that class referenced.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview;

public final class PreviewViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static PreviewViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewViewModel";
}
