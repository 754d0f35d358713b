package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification;

public final class NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced so the key name below stays resolvable.
  static NotificationViewModel keepFieldType;

  /**
   * Must equal NotificationViewModel's fully qualified name, as in the Binds key holder.
   */
  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel";
}
