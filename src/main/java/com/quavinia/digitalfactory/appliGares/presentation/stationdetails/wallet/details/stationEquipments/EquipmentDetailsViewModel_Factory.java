/*
 * Builds EquipmentDetailsViewModel instances for dependency injection from two providers, one for
 * an analytics sender and one for the current-station use case. The factory only stores the
 * providers; each get() pulls one value from each and passes them to the static newInstance, which
 * calls the view model constructor in the same argument order. The two create overloads differ
 * only in provider type: the javax.inject variant first wraps each provider with
 * Providers.asDaggerProvider.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EquipmentDetailsViewModel_Factory implements Factory<EquipmentDetailsViewModel> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public EquipmentDetailsViewModel_Factory(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public EquipmentDetailsViewModel get() {
    // Providers are read here, not in the constructor, so dependencies are resolved on each call
    // rather than when the factory is built.
    return newInstance(analyticsStatSenderProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  public static EquipmentDetailsViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new EquipmentDetailsViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static EquipmentDetailsViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new EquipmentDetailsViewModel_Factory(analyticsStatSenderProvider, getCurrentStationUseCaseProvider);
  }

  public static EquipmentDetailsViewModel newInstance(AnalyticsStatSender analyticsStatSender,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new EquipmentDetailsViewModel(analyticsStatSender, getCurrentStationUseCase);
  }
}
