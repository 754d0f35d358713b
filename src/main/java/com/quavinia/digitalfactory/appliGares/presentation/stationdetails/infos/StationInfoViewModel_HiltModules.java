/*
 * Registers StationInfoViewModel in the view-model multibinding maps. BindsModule maps its lazy
 * class key to the instance typed as ViewModel. KeyModule maps the same key to true, which marks
 * the class as injectable.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StationInfoViewModel_HiltModules {
  private StationInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StationInfoViewModel.class)
    public abstract ViewModel binds(StationInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StationInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
