/*
 * Supplies the constant true for the key module's map entry; get and provide both end in
 * KeyModule.provide.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding;

import dagger.internal.Factory;

public final class OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, created on first access through the holder class's static
   * initializer.
   */
  public static OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnBoardingActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
