package com.quavinia.digitalfactory.appliGares.presentation.stationdetails;

/**
 * Lazy key holder for Hilt internal use only.
 */
public final class WalletFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never read; keeps a typed reference to the view model class.
   */
  @SuppressWarnings("unused")
  static WalletFragmentViewModel keepFieldType;

  /**
   * Must equal WalletFragmentViewModel's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletFragmentViewModel";
}
