/*
 * Groups the two Hilt modules for PivArrivalsViewModel: one binds the instance into a ViewModel
 * map, the other adds a true entry, both under a lazy class key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PivArrivalsViewModel_HiltModules {
  /**
   * The private constructor stops instantiation; the outer class only groups the two modules.
   */
  private PivArrivalsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PivArrivalsViewModel.class)
    public abstract ViewModel binds(PivArrivalsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PivArrivalsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
