/*
 * Records the fully qualified WalletDetailsModalViewModel name for the BindsModule key; the string
 * must match the class's real package and name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

public final class WalletDetailsModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WalletDetailsModalViewModel keepFieldType = null;

  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel";
}
