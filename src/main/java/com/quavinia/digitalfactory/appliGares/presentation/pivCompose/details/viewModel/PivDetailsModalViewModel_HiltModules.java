/*
 * Declares two Dagger modules keyed lazily by PivDetailsModalViewModel. BindsModule adds the view
 * model to a map of ViewModel values. KeyModule adds true to a map of flags under the same key, so
 * the class's presence can be checked without constructing it.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PivDetailsModalViewModel_HiltModules {
  private PivDetailsModalViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PivDetailsModalViewModel.class)
    public abstract ViewModel binds(PivDetailsModalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PivDetailsModalViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
