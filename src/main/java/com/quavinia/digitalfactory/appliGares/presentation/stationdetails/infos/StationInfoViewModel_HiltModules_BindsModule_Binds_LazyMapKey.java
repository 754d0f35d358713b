package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos;

/**
 * Lazy key holder for Hilt internal use only.
 */
public final class StationInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never read; keeps a typed reference to StationInfoViewModel.
   */
  @SuppressWarnings("unused")
  static StationInfoViewModel keepFieldType;

  /**
   * Must equal StationInfoViewModel's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoViewModel";
}
