package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced so the key name below stays resolvable.
  static SettingsViewModel keepFieldType;

  /**
   * Must equal SettingsViewModel's fully qualified name. Update it if the class moves.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel";
}
