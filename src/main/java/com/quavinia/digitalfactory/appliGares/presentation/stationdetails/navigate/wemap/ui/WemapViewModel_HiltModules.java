/*
 * Holds two Dagger modules that register WemapViewModel under its class key. BindsModule puts the
 * view model into a map of ViewModel, and KeyModule puts true into a map of Boolean under the same
 * key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WemapViewModel_HiltModules {
  private WemapViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WemapViewModel.class)
    public abstract ViewModel binds(WemapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WemapViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
