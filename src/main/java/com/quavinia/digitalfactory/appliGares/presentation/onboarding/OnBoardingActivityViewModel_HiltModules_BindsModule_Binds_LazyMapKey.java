/*
 * Pairs the binding's lazy map key string with a field that keeps the view-model class referenced.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding;

public final class OnBoardingActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnBoardingActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivityViewModel";
}
