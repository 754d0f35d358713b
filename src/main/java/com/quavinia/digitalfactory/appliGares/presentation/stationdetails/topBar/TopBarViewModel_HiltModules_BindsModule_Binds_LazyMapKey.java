package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar;

public final class TopBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced so the key name below stays resolvable.
  static TopBarViewModel keepFieldType;

  /**
   * Must equal TopBarViewModel's fully qualified name. Moving the class needs this updated.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarViewModel";
}
