/*
 * Enters RatingViewModel in Hilt's view-model maps under a lazy class key. BindsModule maps the
 * key to the injected view model, typed as ViewModel. KeyModule maps the same key to the constant
 * true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RatingViewModel_HiltModules {
  private RatingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RatingViewModel.class)
    public abstract ViewModel binds(RatingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RatingViewModel.class)
    public static boolean provide() {
      // The value is constant, so this entry only marks that RatingViewModel's key exists.
      return true;
    }
  }
}
