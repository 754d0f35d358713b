/*
 * Declares two Dagger modules keyed lazily by WalletDetailsModalViewModel. BindsModule adds the
 * view model to a map of ViewModel values. KeyModule adds true to a separate map of flags under
 * the same key, so the class can be recognised without being constructed.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WalletDetailsModalViewModel_HiltModules {
  private WalletDetailsModalViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WalletDetailsModalViewModel.class)
    public abstract ViewModel binds(WalletDetailsModalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WalletDetailsModalViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
