/*
 * Serves the KeyModule flag for JourneyStopViewModel through one shared factory instance; get()
 * boxes the constant true from KeyModule.provide.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey;

import dagger.internal.Factory;

public final class JourneyStopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JourneyStopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the single instance is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JourneyStopViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final JourneyStopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JourneyStopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
