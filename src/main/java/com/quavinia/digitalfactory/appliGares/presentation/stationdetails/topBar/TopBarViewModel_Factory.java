/*
 * Builds TopBarViewModel objects for Dagger from providers of the current-station use case,
 * station-info use case, an analytics sender and TopBarAnalytics. A create overload stores the
 * providers. Each get() resolves all four in constructor-argument order and passes them to
 * newInstance, the only constructor call here.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopBarViewModel_Factory implements Factory<TopBarViewModel> {
  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  private final Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider;

  /**
   * The sender reaches the view model directly through this provider, and TopBarAnalytics is also
   * built from a sender. Whether both are the same object depends on how AnalyticsStatSender is
   * scoped.
   */
  private final Provider<AnalyticsStatSender> senderProvider;

  private final Provider<TopBarAnalytics> topBarAnalyticsProvider;

  public TopBarViewModel_Factory(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider,
      Provider<AnalyticsStatSender> senderProvider,
      Provider<TopBarAnalytics> topBarAnalyticsProvider) {
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.getStationInfoUseCaseProvider = getStationInfoUseCaseProvider;
    this.senderProvider = senderProvider;
    this.topBarAnalyticsProvider = topBarAnalyticsProvider;
  }

  @Override
  public TopBarViewModel get() {
    // Each call builds a fresh view model; a provider that throws stops the providers after it
    // from being read.
    return newInstance(getCurrentStationUseCaseProvider.get(), getStationInfoUseCaseProvider.get(), senderProvider.get(), topBarAnalyticsProvider.get());
  }

  public static TopBarViewModel_Factory create(
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> senderProvider,
      javax.inject.Provider<TopBarAnalytics> topBarAnalyticsProvider) {
    // Converts every javax.inject provider with Providers.asDaggerProvider before storing it.
    return new TopBarViewModel_Factory(Providers.asDaggerProvider(getCurrentStationUseCaseProvider), Providers.asDaggerProvider(getStationInfoUseCaseProvider), Providers.asDaggerProvider(senderProvider), Providers.asDaggerProvider(topBarAnalyticsProvider));
  }

  public static TopBarViewModel_Factory create(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider,
      Provider<AnalyticsStatSender> senderProvider,
      Provider<TopBarAnalytics> topBarAnalyticsProvider) {
    // Stores Dagger providers as given.
    return new TopBarViewModel_Factory(getCurrentStationUseCaseProvider, getStationInfoUseCaseProvider, senderProvider, topBarAnalyticsProvider);
  }

  /**
   * Skips providers entirely, so the arguments must already be resolved and listed in the view
   * model's constructor order.
   */
  public static TopBarViewModel newInstance(GetCurrentStationUseCase getCurrentStationUseCase,
      GetStationInfoUseCase getStationInfoUseCase, AnalyticsStatSender sender,
      TopBarAnalytics topBarAnalytics) {
    return new TopBarViewModel(getCurrentStationUseCase, getStationInfoUseCase, sender, topBarAnalytics);
  }
}
