/*
 * Holds the key name for the KeyModule entry. Its string equals the BindsModule key name, so both
 * map entries share one key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner;

public final class PartnerSectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PartnerSectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel";
}
