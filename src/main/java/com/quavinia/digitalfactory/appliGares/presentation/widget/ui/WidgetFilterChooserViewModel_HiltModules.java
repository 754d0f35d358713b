/*
 * Registers WidgetFilterChooserViewModel in two Dagger maps keyed by its class. BindsModule adds
 * the view model to a ViewModel map, and KeyModule adds a true flag under the same LazyClassKey,
 * so both entries must name the same class.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WidgetFilterChooserViewModel_HiltModules {
  private WidgetFilterChooserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WidgetFilterChooserViewModel.class)
    public abstract ViewModel binds(WidgetFilterChooserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WidgetFilterChooserViewModel.class)
    public static boolean provide() {
      // A constant value, so the class key is the only thing that separates this entry from the
      // others.
      return true;
    }
  }
}
