/*
 * Builds NotificationViewModel objects for Dagger from four providers: analytics sender,
 * SharedPreferences, tracked-trains use case and current-station use case. A create overload only
 * stores the providers, and nothing is resolved at that point. Each later get() asks every
 * provider for a value in constructor-argument order and passes the values to newInstance, the one
 * place here that calls the view model constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains.GetAllTrackedTrainsUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  /**
   * Providers are stored instead of values, so each get() resolves its dependencies again; whether
   * that yields shared or fresh objects depends on how each binding is scoped.
   */
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetAllTrackedTrainsUseCase> getAllTrackedTrainsUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public NotificationViewModel_Factory(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetAllTrackedTrainsUseCase> getAllTrackedTrainsUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getAllTrackedTrainsUseCaseProvider = getAllTrackedTrainsUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Every call returns a new view model, and providers are read left to right, so an exception
    // from an earlier provider stops later ones from being asked.
    return newInstance(analyticsStatSenderProvider.get(), sharedPreferencesProvider.get(), getAllTrackedTrainsUseCaseProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  /**
   * Takes plain javax.inject providers and wraps each with Providers.asDaggerProvider, so the
   * constructor only ever receives Dagger's Provider type.
   */
  public static NotificationViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<GetAllTrackedTrainsUseCase> getAllTrackedTrainsUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new NotificationViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(getAllTrackedTrainsUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  /**
   * For callers that already hold Dagger providers, which are stored exactly as given without
   * wrapping.
   */
  public static NotificationViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetAllTrackedTrainsUseCase> getAllTrackedTrainsUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new NotificationViewModel_Factory(analyticsStatSenderProvider, sharedPreferencesProvider, getAllTrackedTrainsUseCaseProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Bypasses providers and builds from ready values; the parameter order must stay in step with
   * the view model constructor.
   */
  public static NotificationViewModel newInstance(AnalyticsStatSender analyticsStatSender,
      SharedPreferences sharedPreferences, GetAllTrackedTrainsUseCase getAllTrackedTrainsUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new NotificationViewModel(analyticsStatSender, sharedPreferences, getAllTrackedTrainsUseCase, getCurrentStationUseCase);
  }
}
