/*
 * Registers WalletDetailsViewModel with Hilt under a lazy class key. BindsModule puts the view
 * model into a ViewModel map, and KeyModule puts a true marker into a Boolean map under the same
 * key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WalletDetailsViewModel_HiltModules {
  private WalletDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WalletDetailsViewModel.class)
    public abstract ViewModel binds(WalletDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WalletDetailsViewModel.class)
    public static boolean provide() {
      // The value is constant; only the presence of the key carries information.
      return true;
    }
  }
}
