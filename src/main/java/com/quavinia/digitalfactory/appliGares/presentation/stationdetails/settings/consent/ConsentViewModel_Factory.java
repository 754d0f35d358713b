/*
 * Builds ConsentViewModel instances for Dagger from an AnalyticsStatSender provider and a
 * GetCurrentStationUseCase provider. The providers are fixed at construction. get reads both on
 * each call and hands them to newInstance, which calls the ConsentViewModel constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConsentViewModel_Factory implements Factory<ConsentViewModel> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public ConsentViewModel_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public ConsentViewModel get() {
    // Nothing is cached: each call returns a new ConsentViewModel built from whatever the two
    // providers return at that moment.
    return newInstance(analyticsStatSenderProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  /**
   * Wraps both javax.inject providers with Providers.asDaggerProvider in the same order. The next
   * overload takes dagger providers unchanged.
   */
  public static ConsentViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new ConsentViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static ConsentViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new ConsentViewModel_Factory(analyticsStatSenderProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Builds the view model directly from the given values, analytics sender first, with no provider
   * involved.
   */
  public static ConsentViewModel newInstance(AnalyticsStatSender analyticsStatSender,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new ConsentViewModel(analyticsStatSender, getCurrentStationUseCase);
  }
}
