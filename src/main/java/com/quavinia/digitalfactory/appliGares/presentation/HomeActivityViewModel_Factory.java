/*
 * Builds HomeActivityViewModel instances for Dagger. Each get() call asks the two stored providers
 * for an AnalyticsStatSender and a GetCurrentStationUseCase, then passes both values to the view
 * model's constructor through newInstance. The two create overloads differ only in the provider
 * type they accept: the javax.inject variant wraps each argument with Providers.asDaggerProvider,
 * so both paths store the same kind of provider.
 */
package com.quavinia.digitalfactory.appliGares.presentation;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  private final Provider<AnalyticsStatSender> senderProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider;

  public HomeActivityViewModel_Factory(Provider<AnalyticsStatSender> senderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    this.senderProvider = senderProvider;
    this.getCurrentStationFlowProvider = getCurrentStationFlowProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    // Both providers are asked again on every call, in constructor-argument order, so whether
    // instances are shared depends on the providers' own scoping and not on this factory.
    return newInstance(senderProvider.get(), getCurrentStationFlowProvider.get());
  }

  public static HomeActivityViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> senderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    return new HomeActivityViewModel_Factory(Providers.asDaggerProvider(senderProvider), Providers.asDaggerProvider(getCurrentStationFlowProvider));
  }

  public static HomeActivityViewModel_Factory create(
      Provider<AnalyticsStatSender> senderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    return new HomeActivityViewModel_Factory(senderProvider, getCurrentStationFlowProvider);
  }

  /**
   * Static and provider-free, so a caller that already holds both dependencies can build the view
   * model directly.
   */
  public static HomeActivityViewModel newInstance(AnalyticsStatSender sender,
      GetCurrentStationUseCase getCurrentStation) {
    return new HomeActivityViewModel(sender, getCurrentStation);
  }
}
