/*
 * Records the fully qualified PivDetailsModalViewModel name for the BindsModule key; the string
 * must match the class's real package and name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

public final class PivDetailsModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PivDetailsModalViewModel keepFieldType = null;

  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel";
}
