/*
 * Exposes KeyModule.provide as a stateless Factory<Boolean>. create returns one shared instance
 * kept in a nested holder class, which the JVM initializes on first access, and get boxes the
 * constant true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType;

import dagger.internal.Factory;

public final class WalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalletDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
