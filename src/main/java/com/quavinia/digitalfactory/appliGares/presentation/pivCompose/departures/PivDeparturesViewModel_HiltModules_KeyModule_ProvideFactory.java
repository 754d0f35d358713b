/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean: create() always returns one shared
 * instance from a nested holder class that the JVM initializes on first use, and get() boxes the
 * true value that provide() forwards.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures;

import dagger.internal.Factory;

public final class PivDeparturesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PivDeparturesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PivDeparturesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PivDeparturesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PivDeparturesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
