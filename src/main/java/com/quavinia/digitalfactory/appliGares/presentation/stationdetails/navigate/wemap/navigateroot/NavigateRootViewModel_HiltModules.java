/*
 * Registers NavigateRootViewModel under one lazy class key in two maps. BindsModule contributes
 * the instance to a ViewModel map, and KeyModule contributes an always-true Boolean that only
 * marks the key as present.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigateRootViewModel_HiltModules {
  private NavigateRootViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavigateRootViewModel.class)
    public abstract ViewModel binds(NavigateRootViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigateRootViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
