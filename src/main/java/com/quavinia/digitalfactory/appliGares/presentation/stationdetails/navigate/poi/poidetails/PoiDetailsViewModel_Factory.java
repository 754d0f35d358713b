/*
 * Creates PoiDetailsViewModel objects from five injected dependencies (the analytics sender,
 * Application, SharedPreferences, the event-logging use case and the current-station use case)
 * plus a WeMapManager supplied by the caller. The constructor stores the providers. get resolves
 * each of them at call time and passes the results with the WeMapManager to newInstance, the one
 * place that calls the view model constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails;

import android.app.Application;
import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PoiDetailsViewModel_Factory {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LogSfEventUseCase> logSfEventUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public PoiDetailsViewModel_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.logSfEventUseCaseProvider = logSfEventUseCaseProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  public PoiDetailsViewModel get(WeMapManager wemapManager) {
    // Providers are read on every call, not cached, so two view models may get different instances
    // unless the providers return shared ones. WeMapManager sits third, after the Application,
    // matching the constructor's parameter order.
    return newInstance(analyticsStatSenderProvider.get(), applicationProvider.get(), wemapManager, sharedPreferencesProvider.get(), logSfEventUseCaseProvider.get(), currentStationUseCaseProvider.get());
  }

  /**
   * Overload for javax.inject providers: each is adapted with Providers.asDaggerProvider before
   * being stored, so the rest of the class only deals with Dagger's Provider type.
   */
  public static PoiDetailsViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new PoiDetailsViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(logSfEventUseCaseProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  /**
   * Overload taking Dagger providers directly, stored without wrapping.
   */
  public static PoiDetailsViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new PoiDetailsViewModel_Factory(analyticsStatSenderProvider, applicationProvider, sharedPreferencesProvider, logSfEventUseCaseProvider, currentStationUseCaseProvider);
  }

  /**
   * Builds the view model straight from ready values, for callers that bypass the providers.
   */
  public static PoiDetailsViewModel newInstance(AnalyticsStatSender analyticsStatSender,
      Application application, WeMapManager wemapManager, SharedPreferences sharedPreferences,
      LogSfEventUseCase logSfEventUseCase, GetCurrentStationUseCase currentStationUseCase) {
    return new PoiDetailsViewModel(analyticsStatSender, application, wemapManager, sharedPreferences, logSfEventUseCase, currentStationUseCase);
  }
}
