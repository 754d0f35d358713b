/*
 * Registers PoiDetailsViewModel with Hilt by class key. BindsModule binds the view model's
 * AssistedFactory into a map under that key, while KeyModule contributes true to a Boolean map
 * under the same key to record that the class is registered.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PoiDetailsViewModel_HiltModules {
  private PoiDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PoiDetailsViewModel.class)
    public abstract Object bind(PoiDetailsViewModel.AssistedFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PoiDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
