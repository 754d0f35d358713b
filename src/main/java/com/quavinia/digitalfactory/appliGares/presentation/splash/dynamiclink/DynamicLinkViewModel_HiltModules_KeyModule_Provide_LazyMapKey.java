/*
 * Holds the string key for the KeyModule map entry of DynamicLinkViewModel, matching its fully
 * qualified name, next to a field typed as that view model so the type stays referenced.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink;

public final class DynamicLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink.DynamicLinkViewModel";

  static DynamicLinkViewModel keepFieldType;
}
