package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced so the key name below stays resolvable.
  static SettingsViewModel keepFieldType;

  /**
   * Must match SettingsViewModel's fully qualified name, as in the Binds key holder.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel";
}
