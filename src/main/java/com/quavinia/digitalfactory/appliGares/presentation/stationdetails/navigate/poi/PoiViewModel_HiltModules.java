/*
 * Registers PoiViewModel in two maps keyed by its class. BindsModule maps the key to the view
 * model itself, typed as ViewModel, and KeyModule maps the same key to true, which marks the class
 * as present.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PoiViewModel_HiltModules {
  private PoiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PoiViewModel.class)
    public abstract ViewModel binds(PoiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PoiViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
