/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean> whose get() boxes the constant result;
 * create() returns one shared instance because the factory holds no state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details;

import dagger.internal.Factory;

public final class CulturalAgendaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CulturalAgendaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance lives in a nested holder class, which the JVM loads on first use, so the
    // singleton is built lazily and exactly once without locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CulturalAgendaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CulturalAgendaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CulturalAgendaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
