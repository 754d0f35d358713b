/*
 * Adds NavigationViewModel to the same two class-keyed maps as PoiViewModel. Here BindsModule maps
 * the key to the assisted factory, typed as Object, instead of to a view model, because the view
 * model needs arguments at runtime. KeyModule maps the key to true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationViewModel_HiltModules {
  private NavigationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public abstract Object bind(NavigationViewModel.AssistedFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
