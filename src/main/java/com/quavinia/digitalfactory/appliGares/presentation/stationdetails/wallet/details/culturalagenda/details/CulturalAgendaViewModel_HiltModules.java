/*
 * Registers CulturalAgendaViewModel in Hilt's view-model maps under a lazy class key. BindsModule
 * maps the key to the injected view model, typed as ViewModel. KeyModule maps the same key to the
 * constant true.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CulturalAgendaViewModel_HiltModules {
  private CulturalAgendaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CulturalAgendaViewModel.class)
    public abstract ViewModel binds(CulturalAgendaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CulturalAgendaViewModel.class)
    public static boolean provide() {
      // The value never varies, so this entry only records that the key is present.
      return true;
    }
  }
}
