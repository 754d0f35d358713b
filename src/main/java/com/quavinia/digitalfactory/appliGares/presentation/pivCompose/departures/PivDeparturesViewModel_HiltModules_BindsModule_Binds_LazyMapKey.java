package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures;

/**
 * Holds the class name used as the lazy map key for {@link PivDeparturesViewModel}.
 */
public final class PivDeparturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PivDeparturesViewModel keepFieldType;

  /**
   * Must equal PivDeparturesViewModel's fully qualified name, so renaming or moving the class
   * needs this string changed.
   */
  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel";
}
