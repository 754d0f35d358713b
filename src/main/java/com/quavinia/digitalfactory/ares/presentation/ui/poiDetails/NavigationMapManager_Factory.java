/*
 * Builds NavigationMapManager objects with its no-argument constructor. A single shared factory is
 * returned by create, and each get call makes a new manager.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails;

import dagger.internal.Factory;

public final class NavigationMapManager_Factory implements Factory<NavigationMapManager> {
  private static final NavigationMapManager_Factory INSTANCE = new NavigationMapManager_Factory();

  @Override
  public NavigationMapManager get() {
    return new NavigationMapManager();
  }

  public static Factory<NavigationMapManager> create() {
    return INSTANCE;
  }
}
