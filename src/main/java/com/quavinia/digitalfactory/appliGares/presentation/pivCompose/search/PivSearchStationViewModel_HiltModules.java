/*
 * Registers PivSearchStationViewModel with Dagger under a lazy class key. BindsModule adds the
 * class to a map of ViewModel entries, and KeyModule adds true under the same key to a map of
 * booleans.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PivSearchStationViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; only the nested modules are used.
   */
  private PivSearchStationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PivSearchStationViewModel.class)
    public abstract ViewModel binds(PivSearchStationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PivSearchStationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
