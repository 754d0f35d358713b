/*
 * Builds WalletDetailsViewModel instances for dependency injection from five providers: shared
 * preferences, an event-logging use case, a station-equipment use case, an analytics sender and
 * the current-station use case. The constructor only stores the providers; each get() pulls one
 * value from every provider and hands them to the static newInstance, which calls the view model
 * constructor. Both create overloads produce the same factory, but the javax.inject overload first
 * adapts each provider with Providers.asDaggerProvider.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.GetStationEquipmentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WalletDetailsViewModel_Factory implements Factory<WalletDetailsViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LogSfEventUseCase> logSfEventUseCaseProvider;

  private final Provider<GetStationEquipmentUseCase> getStationEquipmentUseCaseProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  /**
   * All five provider types differ, so a misordered argument list fails to compile instead of
   * wiring the wrong dependency.
   */
  public WalletDetailsViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetStationEquipmentUseCase> getStationEquipmentUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.logSfEventUseCaseProvider = logSfEventUseCaseProvider;
    this.getStationEquipmentUseCaseProvider = getStationEquipmentUseCaseProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  @Override
  public WalletDetailsViewModel get() {
    // Values are read in the constructor's parameter order, and an exception from any provider
    // propagates, so no view model is built. Values are fetched on each call, so whether instances
    // are shared depends on each provider's own scope.
    return newInstance(sharedPreferencesProvider.get(), logSfEventUseCaseProvider.get(), getStationEquipmentUseCaseProvider.get(), analyticsStatSenderProvider.get(), currentStationUseCaseProvider.get());
  }

  public static WalletDetailsViewModel_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      javax.inject.Provider<GetStationEquipmentUseCase> getStationEquipmentUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    // Each javax.inject provider is wrapped before it is stored, so the fields hold
    // dagger.internal.Provider instances whichever overload is used.
    return new WalletDetailsViewModel_Factory(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(logSfEventUseCaseProvider), Providers.asDaggerProvider(getStationEquipmentUseCaseProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  public static WalletDetailsViewModel_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetStationEquipmentUseCase> getStationEquipmentUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new WalletDetailsViewModel_Factory(sharedPreferencesProvider, logSfEventUseCaseProvider, getStationEquipmentUseCaseProvider, analyticsStatSenderProvider, currentStationUseCaseProvider);
  }

  public static WalletDetailsViewModel newInstance(SharedPreferences sharedPreferences,
      LogSfEventUseCase logSfEventUseCase, GetStationEquipmentUseCase getStationEquipmentUseCase,
      AnalyticsStatSender analyticsStatSender,
      GetCurrentStationUseCase currentStationUseCase) {
    // Direct constructor call that needs no providers, usable when all five dependencies are
    // already at hand.
    return new WalletDetailsViewModel(sharedPreferences, logSfEventUseCase, getStationEquipmentUseCase, analyticsStatSender, currentStationUseCase);
  }
}
