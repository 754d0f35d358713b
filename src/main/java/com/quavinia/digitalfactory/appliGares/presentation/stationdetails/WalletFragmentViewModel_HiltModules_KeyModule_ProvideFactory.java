/*
 * Exposes KeyModule.provide as a Factory<Boolean>, so the graph can obtain the constant true
 * registered for WalletFragmentViewModel. create always returns one shared instance from a holder
 * class, which is enough because the factory has no state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails;

import dagger.internal.Factory;

public final class WalletFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalletFragmentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalletFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WalletFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
