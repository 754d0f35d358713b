/*
 * Holds the fully qualified class name that serves as the lazy key for the BindsModule map entry,
 * so it must match the class.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType;

public final class WalletDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel";

  static WalletDetailsViewModel keepFieldType;
}
