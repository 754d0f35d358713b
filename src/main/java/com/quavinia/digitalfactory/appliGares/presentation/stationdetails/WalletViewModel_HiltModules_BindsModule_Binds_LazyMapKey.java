package com.quavinia.digitalfactory.appliGares.presentation.stationdetails;

/**
 * Lazy key holder for Hilt internal use only.
 */
public final class WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never read; keeps a typed reference to WalletViewModel.
   */
  @SuppressWarnings("unused")
  static WalletViewModel keepFieldType;

  /**
   * Must equal WalletViewModel's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletViewModel";
}
