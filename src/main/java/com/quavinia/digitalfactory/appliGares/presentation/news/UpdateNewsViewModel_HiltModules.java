/*
 * Contributes UpdateNewsViewModel to two Dagger multibound maps under the same lazy class key.
 * BindsModule binds the concrete view model as a ViewModel value, and KeyModule contributes the
 * constant true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateNewsViewModel_HiltModules {
  private UpdateNewsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateNewsViewModel.class)
    public abstract ViewModel binds(UpdateNewsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateNewsViewModel.class)
    public static boolean provide() {
      // Constant true, so the entry's value says nothing beyond the presence of its key.
      return true;
    }
  }
}
