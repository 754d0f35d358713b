/*
 * Registers PreviewViewModel with Hilt under a lazy class key. BindsModule puts the view model's
 * AssistedFactory into a map keyed by that class, and KeyModule puts true into a Boolean map under
 * the same key, marking the class as present.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PreviewViewModel_HiltModules {
  private PreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PreviewViewModel.class)
    public abstract Object bind(PreviewViewModel.AssistedFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PreviewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
