/*
 * Builds VpsOnboardingViewModel instances from stored providers for AnalyticsStatSender and
 * GetCurrentStationUseCase. A factory comes from either create overload, and each get() resolves
 * both providers before newInstance calls the constructor with the sender first and the use case
 * second.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VpsOnboardingViewModel_Factory implements Factory<VpsOnboardingViewModel> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  public VpsOnboardingViewModel_Factory(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  @Override
  public VpsOnboardingViewModel get() {
    // Providers are queried on every call, so each result is a new ViewModel; whether its
    // dependencies are shared is left to the providers' own scopes.
    return newInstance(analyticsStatSenderProvider.get(), currentStationUseCaseProvider.get());
  }

  public static VpsOnboardingViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    // Converts javax.inject providers with Providers.asDaggerProvider so the fields keep a single
    // provider type.
    return new VpsOnboardingViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  public static VpsOnboardingViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new VpsOnboardingViewModel_Factory(analyticsStatSenderProvider, currentStationUseCaseProvider);
  }

  /**
   * Static entry point that builds the ViewModel directly from dependencies the caller has already
   * resolved, without a factory instance.
   */
  public static VpsOnboardingViewModel newInstance(AnalyticsStatSender sender,
      GetCurrentStationUseCase gcsuc) {
    return new VpsOnboardingViewModel(sender, gcsuc);
  }
}
