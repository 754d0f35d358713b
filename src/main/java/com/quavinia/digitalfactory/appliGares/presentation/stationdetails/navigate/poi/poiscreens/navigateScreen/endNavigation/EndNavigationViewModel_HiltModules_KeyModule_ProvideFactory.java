/*
 * Supplies KeyModule's map entry. get() boxes the result of provide(), which delegates to
 * KeyModule.provide() and so is always true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation;

import dagger.internal.Factory;

public final class EndNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EndNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EndNavigationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, when this holder class is first initialised by a create() call.
   * Every later create() returns that same stateless object.
   */
  private static final class InstanceHolder {
    static final EndNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EndNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
