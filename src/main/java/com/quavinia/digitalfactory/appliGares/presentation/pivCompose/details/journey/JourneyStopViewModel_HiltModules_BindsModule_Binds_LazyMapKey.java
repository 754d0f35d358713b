/*
 * Records the fully qualified JourneyStopViewModel name for the BindsModule key; the string must
 * match the class's real package and name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey;

public final class JourneyStopViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static JourneyStopViewModel keepFieldType = null;

  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopViewModel";
}
