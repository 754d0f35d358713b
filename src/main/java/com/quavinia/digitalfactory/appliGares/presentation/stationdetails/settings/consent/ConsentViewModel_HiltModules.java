/*
 * Holds two Dagger modules keyed by ConsentViewModel's class. BindsModule adds the view model
 * itself to a map of ViewModel, and KeyModule adds true to a map of Boolean under the same key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConsentViewModel_HiltModules {
  private ConsentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentViewModel.class)
    public abstract ViewModel binds(ConsentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
