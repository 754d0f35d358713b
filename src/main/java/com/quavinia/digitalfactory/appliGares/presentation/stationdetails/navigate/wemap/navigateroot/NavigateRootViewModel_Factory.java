/*
 * Builds NavigateRootViewModel instances from stored providers. Unlike the constructor order in
 * the sibling factories, the GetCurrentStationUseCase comes first and the AnalyticsStatSender
 * second, both here and in newInstance. Each get() resolves both providers afresh and forwards the
 * results to the constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigateRootViewModel_Factory implements Factory<NavigateRootViewModel> {
  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public NavigateRootViewModel_Factory(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public NavigateRootViewModel get() {
    // Every call yields a new ViewModel; whether the two dependencies are shared depends only on
    // the providers' scopes.
    return newInstance(getCurrentStationUseCaseProvider.get(), analyticsStatSenderProvider.get());
  }

  public static NavigateRootViewModel_Factory create(
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    // Adapts javax.inject providers through Providers.asDaggerProvider before storing them.
    return new NavigateRootViewModel_Factory(Providers.asDaggerProvider(getCurrentStationUseCaseProvider), Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static NavigateRootViewModel_Factory create(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new NavigateRootViewModel_Factory(getCurrentStationUseCaseProvider, analyticsStatSenderProvider);
  }

  /**
   * Lets callers construct the ViewModel from already resolved dependencies, without going through
   * a factory.
   */
  public static NavigateRootViewModel newInstance(GetCurrentStationUseCase gcsuc,
      AnalyticsStatSender sender) {
    return new NavigateRootViewModel(gcsuc, sender);
  }
}
