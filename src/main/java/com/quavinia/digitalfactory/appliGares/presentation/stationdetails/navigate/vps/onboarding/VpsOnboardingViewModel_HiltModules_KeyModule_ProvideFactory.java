/*
 * Backs KeyModule's map entry. get() boxes provide(), which forwards to KeyModule.provide() and
 * therefore always returns true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding;

import dagger.internal.Factory;

public final class VpsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VpsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VpsOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, building INSTANCE exactly once. All
   * create() calls then share this stateless object.
   */
  private static final class InstanceHolder {
    static final VpsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VpsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
