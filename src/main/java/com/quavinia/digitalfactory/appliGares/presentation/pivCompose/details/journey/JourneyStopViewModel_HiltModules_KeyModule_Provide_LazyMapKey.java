/*
 * Records the fully qualified JourneyStopViewModel name for the KeyModule key; it equals the
 * string kept for the BindsModule key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey;

public final class JourneyStopViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static JourneyStopViewModel keepFieldType = null;

  public static String lazyClassKeyName =
      "com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopViewModel";
}
