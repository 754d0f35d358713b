/*
 * Registers VpsOnboardingViewModel under one lazy class key twice. BindsModule places the instance
 * into a ViewModel map, while KeyModule places a constant true into a Boolean map only to record
 * that the key exists.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VpsOnboardingViewModel_HiltModules {
  private VpsOnboardingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VpsOnboardingViewModel.class)
    public abstract ViewModel binds(VpsOnboardingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VpsOnboardingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
