/*
 * Registers the onboarding view model through two modules that share one lazy class key, one for
 * the instance map and one for a key map.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnBoardingActivityViewModel_HiltModules {
  private OnBoardingActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnBoardingActivityViewModel.class)
    public abstract ViewModel binds(OnBoardingActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; the map's keys, not its values, carry the information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OnBoardingActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
