/*
 * Records the KeyModule key as a string equal to VpsOnboardingViewModel's fully qualified name.
 * keepFieldType references the type to keep the class linked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding;

public final class VpsOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VpsOnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding.VpsOnboardingViewModel";
}
