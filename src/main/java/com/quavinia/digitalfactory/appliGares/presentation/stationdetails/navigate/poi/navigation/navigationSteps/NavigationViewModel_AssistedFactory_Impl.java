/*
 * Implements NavigationViewModel.AssistedFactory by forwarding to NavigationViewModel_Factory.
 * Callers pass the runtime-only WeMapManager and NavigationDetailsInput, and the delegate fills in
 * the injected dependencies. Both static methods wrap a single new implementation in an
 * InstanceFactory, so that provider returns the same object on every get().
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps;

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NavigationViewModel_AssistedFactory_Impl implements NavigationViewModel.AssistedFactory {
  private final NavigationViewModel_Factory delegateFactory;

  NavigationViewModel_AssistedFactory_Impl(NavigationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NavigationViewModel create(WeMapManager weMapManager, NavigationDetailsInput input) {
    // Passes the two arguments in the same order as the delegate's get(weMapManager, input); each
    // call builds a new view model.
    return delegateFactory.get(weMapManager,input);
  }

  public static Provider<NavigationViewModel.AssistedFactory> create(
      NavigationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NavigationViewModel_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NavigationViewModel.AssistedFactory> createFactoryProvider(
      NavigationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NavigationViewModel_AssistedFactory_Impl(delegateFactory));
  }
}
