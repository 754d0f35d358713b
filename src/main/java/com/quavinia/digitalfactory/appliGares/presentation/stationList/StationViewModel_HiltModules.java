/*
 * Holds two Dagger modules that register StationViewModel in class-keyed maps. BindsModule adds it
 * to the ViewModel map, and KeyModule adds a true entry under the same lazy class key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StationViewModel_HiltModules {
  /**
   * The private constructor prevents instantiating this holder.
   */
  private StationViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(StationViewModel.class)
    public abstract ViewModel binds(StationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(StationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
