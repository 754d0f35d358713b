/*
 * Registers PartnerSectionViewModel with Hilt. BindsModule maps the class key to the view model as
 * a ViewModel, and KeyModule maps the same key to true. Both modules use LazyClassKey, which keys
 * entries by class name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PartnerSectionViewModel_HiltModules {
  private PartnerSectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PartnerSectionViewModel.class)
    public abstract ViewModel binds(PartnerSectionViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PartnerSectionViewModel.class)
    public static boolean provide() {
      // Only the presence of this entry matters; the value is fixed.
      return true;
    }
  }
}
