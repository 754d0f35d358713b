/*
 * Declares two Dagger modules that register JourneyStopViewModel under the same lazy class key.
 * BindsModule puts the view model into a map of ViewModel values. KeyModule puts true into a map
 * of flags, so the key can be found without building the view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JourneyStopViewModel_HiltModules {
  private JourneyStopViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(JourneyStopViewModel.class)
    public abstract ViewModel binds(JourneyStopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(JourneyStopViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
