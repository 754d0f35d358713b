/*
 * Adapts KeyModule.provide to a Dagger Factory<Boolean> whose get() always returns true; create()
 * hands out one shared instance, built on first use.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting;

import dagger.internal.Factory;

public final class RatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegating keeps the module method the only place the value is defined, so changing it there
    // also changes what this factory returns.
    return RatingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
