/*
 * Creates the onboarding view model on demand from three providers: the application context, the
 * analytics sender and the current-station use case. get pulls one value from each provider and
 * passes them to newInstance, the only place that calls the constructor. The create overloads
 * accept javax or Dagger providers, and javax ones are wrapped so the fields keep a single type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding;

import android.content.Context;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnBoardingActivityViewModel_Factory implements Factory<OnBoardingActivityViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  /**
   * Supplies a GetCurrentStationUseCase, which newInstance passes as the view model's third
   * constructor argument.
   */
  private final Provider<GetCurrentStationUseCase> currentStationRepositoryProvider;

  public OnBoardingActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> currentStationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.currentStationRepositoryProvider = currentStationRepositoryProvider;
  }

  /**
   * Each call builds a new view model; its dependencies are whatever the three providers return at
   * that moment.
   */
  @Override
  public OnBoardingActivityViewModel get() {
    return newInstance(contextProvider.get(), analyticsStatSenderProvider.get(), currentStationRepositoryProvider.get());
  }

  public static OnBoardingActivityViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationRepositoryProvider) {
    return new OnBoardingActivityViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(currentStationRepositoryProvider));
  }

  public static OnBoardingActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> currentStationRepositoryProvider) {
    return new OnBoardingActivityViewModel_Factory(contextProvider, analyticsStatSenderProvider, currentStationRepositoryProvider);
  }

  /**
   * The first argument is taken as applicationContext, and get fills it from the context provider,
   * so the view model receives whatever Context that provider is bound to.
   */
  public static OnBoardingActivityViewModel newInstance(Context applicationContext,
      AnalyticsStatSender analyticsStatSender,
      GetCurrentStationUseCase currentStationRepository) {
    return new OnBoardingActivityViewModel(applicationContext, analyticsStatSender, currentStationRepository);
  }
}
