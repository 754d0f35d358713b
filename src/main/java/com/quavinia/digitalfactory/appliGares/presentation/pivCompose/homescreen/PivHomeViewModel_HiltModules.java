/*
 * Registers PivHomeViewModel with Dagger under a lazy class key in two maps. BindsModule binds the
 * class as a ViewModel entry, and KeyModule puts the value true under the same key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PivHomeViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; only the nested modules are used.
   */
  private PivHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PivHomeViewModel.class)
    public abstract ViewModel binds(PivHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PivHomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
