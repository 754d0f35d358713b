/*
 * Holds the fully qualified class name that serves as the lazy key for the KeyModule map entry, so
 * it must match the class.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments;

public final class EquipmentDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.EquipmentDetailsViewModel";

  static EquipmentDetailsViewModel keepFieldType;
}
