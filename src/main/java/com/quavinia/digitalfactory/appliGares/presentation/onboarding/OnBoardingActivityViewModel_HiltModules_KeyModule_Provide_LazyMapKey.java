/*
 * Carries the key module's lazy map key, the same class-name string the binds-module key uses,
 * plus a reference field.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding;

public final class OnBoardingActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnBoardingActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivityViewModel";
}
