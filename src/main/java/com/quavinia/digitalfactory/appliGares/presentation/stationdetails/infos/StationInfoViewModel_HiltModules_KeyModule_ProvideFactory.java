/*
 * Presents KeyModule.provide as a Factory<Boolean> that always returns true for the
 * StationInfoViewModel key. The factory has no state, so create returns one shared instance
 * created by a holder class.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos;

import dagger.internal.Factory;

public final class StationInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StationInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StationInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StationInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StationInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
