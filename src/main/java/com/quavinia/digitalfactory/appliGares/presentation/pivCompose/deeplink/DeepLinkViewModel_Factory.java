/*
 * Builds DeepLinkViewModel instances for Dagger from three stored providers, one for each
 * constructor dependency. Each get() call asks every provider for a value and passes the three
 * values, in constructor order, to newInstance. The two create overloads differ only in the
 * provider type they accept: the javax.inject one wraps each provider with
 * Providers.asDaggerProvider before storing it. Nothing is cached here, so every get() returns a
 * new view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeepLinkViewModel_Factory implements Factory<DeepLinkViewModel> {
  private final Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider;

  private final Provider<AnalyticsStatSender> senderProvider;

  private final Provider<GetCurrentStationUseCase> currentStationRepositoryProvider;

  public DeepLinkViewModel_Factory(
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<AnalyticsStatSender> senderProvider,
      Provider<GetCurrentStationUseCase> currentStationRepositoryProvider) {
    this.getTrackedTrainUseCaseProvider = getTrackedTrainUseCaseProvider;
    this.senderProvider = senderProvider;
    this.currentStationRepositoryProvider = currentStationRepositoryProvider;
  }

  @Override
  public DeepLinkViewModel get() {
    // Providers are read on each call, not at construction, so a dependency is resolved only when
    // a view model is requested; the argument order must match newInstance's parameters.
    return newInstance(getTrackedTrainUseCaseProvider.get(), senderProvider.get(), currentStationRepositoryProvider.get());
  }

  public static DeepLinkViewModel_Factory create(
      javax.inject.Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> senderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationRepositoryProvider) {
    return new DeepLinkViewModel_Factory(Providers.asDaggerProvider(getTrackedTrainUseCaseProvider), Providers.asDaggerProvider(senderProvider), Providers.asDaggerProvider(currentStationRepositoryProvider));
  }

  public static DeepLinkViewModel_Factory create(
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<AnalyticsStatSender> senderProvider,
      Provider<GetCurrentStationUseCase> currentStationRepositoryProvider) {
    return new DeepLinkViewModel_Factory(getTrackedTrainUseCaseProvider, senderProvider, currentStationRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can build the view model without
   * going through providers.
   */
  public static DeepLinkViewModel newInstance(GetTrackedTrainUseCase getTrackedTrainUseCase,
      AnalyticsStatSender sender, GetCurrentStationUseCase currentStationRepository) {
    return new DeepLinkViewModel(getTrackedTrainUseCase, sender, currentStationRepository);
  }
}
