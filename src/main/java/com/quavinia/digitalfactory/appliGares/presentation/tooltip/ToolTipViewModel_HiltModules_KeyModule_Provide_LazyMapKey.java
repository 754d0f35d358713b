/*
 * Pairs the ToolTipViewModel class name, used as the KeyModule map key, with a field of that type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip;

public final class ToolTipViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.tooltip.ToolTipViewModel";

  static ToolTipViewModel keepFieldType;
}
