/*
 * Registers DynamicLinkViewModel with Hilt through two modules sharing one lazy class key: one
 * binds it into the ViewModel map, the other adds a Boolean marker entry for the same key.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DynamicLinkViewModel_HiltModules {
  private DynamicLinkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes DynamicLinkViewModel as a ViewModel entry in the class-keyed multibinding map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DynamicLinkViewModel.class)
    public abstract ViewModel binds(DynamicLinkViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the key in the Boolean map matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DynamicLinkViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
