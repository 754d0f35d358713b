/*
 * Serves the KeyModule flag for PivDetailsModalViewModel through one shared factory instance;
 * get() boxes the constant true from KeyModule.provide.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

import dagger.internal.Factory;

public final class PivDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PivDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initialises on first access, so the shared instance is built lazily and
    // exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PivDetailsModalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PivDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PivDetailsModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
