package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details;

/**
 * lazyClassKeyName must stay equal to CulturalAgendaViewModel's fully qualified name, or the lazy
 * key stops naming that class.
 */
public final class CulturalAgendaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Fully qualified name of the class used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.CulturalAgendaViewModel";

  /**
   * Keeps a reference to the key class type.
   */
  static CulturalAgendaViewModel keepFieldType;
}
