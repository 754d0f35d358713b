/*
 * Registers DeepLinkViewModel in Hilt's view-model maps under a lazy class key: KeyModule adds an
 * entry of true for the class, and BindsModule maps the same key to the view model bound as
 * ViewModel.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeepLinkViewModel_HiltModules {
  private DeepLinkViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeepLinkViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal KeyModule's so both map entries refer to the same class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeepLinkViewModel.class)
    public abstract ViewModel binds(DeepLinkViewModel viewModel);
  }
}
