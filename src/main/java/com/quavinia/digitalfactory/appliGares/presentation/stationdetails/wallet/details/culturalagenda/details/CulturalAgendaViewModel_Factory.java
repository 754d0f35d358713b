/*
 * Builds CulturalAgendaViewModel instances for Dagger from two stored providers, one for each
 * constructor dependency. get() resolves both providers and passes the results to newInstance,
 * which is the only place the constructor is called. The two create overloads take either
 * javax.inject providers, which are adapted with Providers.asDaggerProvider, or Dagger providers,
 * which are passed through unchanged.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CulturalAgendaViewModel_Factory implements Factory<CulturalAgendaViewModel> {
  /**
   * Providers are stored instead of values, so every get() call asks them again; whether that
   * returns a shared or a fresh object depends on each provider's own scoping.
   */
  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public CulturalAgendaViewModel_Factory(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public CulturalAgendaViewModel get() {
    // Argument order must match newInstance: the station use case first, then the analytics
    // sender.
    return newInstance(getCurrentStationUseCaseProvider.get(), analyticsStatSenderProvider.get());
  }

  public static CulturalAgendaViewModel_Factory create(
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    // Each javax.inject provider is wrapped because the constructor accepts only Dagger providers.
    return new CulturalAgendaViewModel_Factory(Providers.asDaggerProvider(getCurrentStationUseCaseProvider), Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static CulturalAgendaViewModel_Factory create(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new CulturalAgendaViewModel_Factory(getCurrentStationUseCaseProvider, analyticsStatSenderProvider);
  }

  public static CulturalAgendaViewModel newInstance(GetCurrentStationUseCase getCurrentStationUseCase,
      AnalyticsStatSender analyticsStatSender) {
    return new CulturalAgendaViewModel(getCurrentStationUseCase, analyticsStatSender);
  }
}
