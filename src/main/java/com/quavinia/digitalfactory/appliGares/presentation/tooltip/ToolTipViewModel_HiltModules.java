/*
 * Registers ToolTipViewModel in two Dagger maps keyed by its class. BindsModule puts the view
 * model into a ViewModel map, and KeyModule puts a true flag under the same LazyClassKey, so both
 * entries must use the same class.
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ToolTipViewModel_HiltModules {
  private ToolTipViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ToolTipViewModel.class)
    public abstract ViewModel binds(ToolTipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ToolTipViewModel.class)
    public static boolean provide() {
      // A constant value, so the class key is the only thing that tells one entry from another.
      return true;
    }
  }
}
