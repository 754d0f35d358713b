/*
 * Declares the two Dagger modules that register SplashActivityViewModel with Hilt's view model
 * machinery, one binding the instance and one marking its key. Both use @LazyClassKey, so the
 * class is looked up by name rather than loaded eagerly when the map is built.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SplashActivityViewModel_HiltModules {
  private SplashActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds SplashActivityViewModel to the map of ViewModel bindings under its class key, so it can
     * be looked up as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SplashActivityViewModel.class)
    public abstract ViewModel binds(SplashActivityViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts an entry in a Boolean map under the same class key; the value is always true, so only
     * whether the key is present carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SplashActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
