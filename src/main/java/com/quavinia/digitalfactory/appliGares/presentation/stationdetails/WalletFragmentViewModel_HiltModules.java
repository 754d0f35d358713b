/*
 * Registers WalletFragmentViewModel in the view-model multibinding maps through two nested
 * modules. BindsModule maps the class key to the injected instance typed as ViewModel. KeyModule
 * maps the same lazy class key to true, marking the class as available for injection.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WalletFragmentViewModel_HiltModules {
  private WalletFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WalletFragmentViewModel.class)
    public abstract ViewModel binds(WalletFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WalletFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
