package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink;

/**
 * Holds the class name used as the lazy map key for {@link DeepLinkViewModel}.
 */
public final class DeepLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DeepLinkViewModel keepFieldType;

  /**
   * Must equal DeepLinkViewModel's fully qualified name, so renaming or moving the class needs
   * this string changed.
   */
  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.DeepLinkViewModel";
}
