package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting;

/**
 * lazyClassKeyName must stay equal to RatingViewModel's fully qualified name, or the key stops
 * naming that class.
 */
public final class RatingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified name of the class used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.RatingViewModel";

  /**
   * Keeps a reference to the key class type.
   */
  static RatingViewModel keepFieldType;
}
