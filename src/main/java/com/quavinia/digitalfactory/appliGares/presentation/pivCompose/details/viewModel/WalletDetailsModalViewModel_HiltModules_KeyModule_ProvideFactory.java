/*
 * Serves the KeyModule flag for WalletDetailsModalViewModel through one shared factory instance;
 * get() boxes the constant true from KeyModule.provide.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

import dagger.internal.Factory;

public final class WalletDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalletDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initialises on first access, so the shared instance is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalletDetailsModalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WalletDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
