/*
 * Builds EndNavigationViewModel instances from two stored providers, one for AnalyticsStatSender
 * and one for GetCurrentStationUseCase. Callers obtain a factory through either create overload
 * and then call get() whenever a ViewModel is needed. get() resolves both providers at that moment
 * and passes the results to newInstance, which calls the constructor with the sender first and the
 * use case second.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EndNavigationViewModel_Factory implements Factory<EndNavigationViewModel> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public EndNavigationViewModel_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public EndNavigationViewModel get() {
    // Both providers are asked again on every call, so the ViewModel is always new; whether its
    // dependencies are shared depends on how those providers are scoped.
    return newInstance(analyticsStatSenderProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  public static EndNavigationViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    // Wraps the javax.inject providers so both overloads end up storing the same provider type.
    return new EndNavigationViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static EndNavigationViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new EndNavigationViewModel_Factory(analyticsStatSenderProvider, getCurrentStationUseCaseProvider);
  }

  public static EndNavigationViewModel newInstance(AnalyticsStatSender sender,
      GetCurrentStationUseCase gcsuc) {
    return new EndNavigationViewModel(sender, gcsuc);
  }
}
