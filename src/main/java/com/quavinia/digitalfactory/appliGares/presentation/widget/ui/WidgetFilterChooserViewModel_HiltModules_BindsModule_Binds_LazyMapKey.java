/*
 * Pairs the WidgetFilterChooserViewModel class name, used as the BindsModule map key, with a field
 * of that type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui;

public final class WidgetFilterChooserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooserViewModel";

  static WidgetFilterChooserViewModel keepFieldType;
}
