/*
 * Registers EndNavigationViewModel under one lazy class key in two maps. BindsModule adds the
 * instance to a ViewModel map, and KeyModule adds an entry to a Boolean map whose constant true
 * value only marks that the key is present.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EndNavigationViewModel_HiltModules {
  private EndNavigationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EndNavigationViewModel.class)
    public abstract ViewModel binds(EndNavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EndNavigationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
