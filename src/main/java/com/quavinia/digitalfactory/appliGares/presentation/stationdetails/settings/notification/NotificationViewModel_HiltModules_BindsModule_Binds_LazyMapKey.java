package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification;

public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced so the key name below stays resolvable.
  static NotificationViewModel keepFieldType;

  /**
   * Must equal NotificationViewModel's fully qualified name. Moving or renaming that class needs
   * this string updated.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel";
}
