/*
 * Implements the view model's assisted factory by forwarding the two caller-supplied arguments, a
 * WeMapManager and a NavigationDetailsInput, to PreviewViewModel_Factory, which adds the injected
 * dependencies. The two static methods each wrap one such implementation in a provider that
 * returns that same instance on every call. One is typed as javax.inject.Provider and the other as
 * Dagger's internal Provider.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview;

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PreviewViewModel_AssistedFactory_Impl implements PreviewViewModel.AssistedFactory {
  private final PreviewViewModel_Factory delegateFactory;

  PreviewViewModel_AssistedFactory_Impl(PreviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PreviewViewModel create(WeMapManager wemapManager, NavigationDetailsInput input) {
    // Each call builds a new PreviewViewModel.
    return delegateFactory.get(wemapManager, input);
  }

  public static Provider<PreviewViewModel.AssistedFactory> create(
      PreviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PreviewViewModel_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PreviewViewModel.AssistedFactory> createFactoryProvider(
      PreviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PreviewViewModel_AssistedFactory_Impl(delegateFactory));
  }
}
