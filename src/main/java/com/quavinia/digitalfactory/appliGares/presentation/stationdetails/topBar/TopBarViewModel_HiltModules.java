/*
 * Registers TopBarViewModel with Hilt under one lazy class key in two maps. BindsModule maps the
 * key to the ViewModel instance Dagger builds, and KeyModule maps the same key to true to mark the
 * class as injectable.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TopBarViewModel_HiltModules {
  private TopBarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TopBarViewModel.class)
    public abstract ViewModel binds(TopBarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TopBarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
