/*
 * Builds SplashActivityViewModel instances for Dagger by holding one provider per constructor
 * argument and pulling a fresh value from each whenever an instance is asked for. The two create
 * overloads only differ in the provider type they accept: the javax.inject form is wrapped into
 * Dagger's own Provider first, and both end in the same constructor. get() resolves all five
 * dependencies and hands them to newInstance, which is the single place that calls the view model
 * constructor, so argument order must match that constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.appversion.GetAppVersionUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashActivityViewModel_Factory implements Factory<SplashActivityViewModel> {
  /**
   * Each provider field is final and set once in the constructor; the factory never stores a
   * resolved dependency, only the means to obtain one.
   */
  private final Provider<GetAllStationUseCase> getAllStationUseCaseProvider;

  private final Provider<GetAppVersionUseCase> getAppVersionUseCaseProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Holds a GetCurrentStationUseCase even though the field name says Flow; it feeds the fifth
   * constructor argument.
   */
  private final Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider;

  public SplashActivityViewModel_Factory(
      Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      Provider<GetAppVersionUseCase> getAppVersionUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    this.getAllStationUseCaseProvider = getAllStationUseCaseProvider;
    this.getAppVersionUseCaseProvider = getAppVersionUseCaseProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getCurrentStationFlowProvider = getCurrentStationFlowProvider;
  }

  @Override
  public SplashActivityViewModel get() {
    // Every call resolves all five providers in declaration order and builds a new view model, so
    // two calls give two separate instances unless a provider itself returns a shared object.
    return newInstance(getAllStationUseCaseProvider.get(), getAppVersionUseCaseProvider.get(), analyticsStatSenderProvider.get(), sharedPreferencesProvider.get(), getCurrentStationFlowProvider.get());
  }

  public static SplashActivityViewModel_Factory create(
      javax.inject.Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      javax.inject.Provider<GetAppVersionUseCase> getAppVersionUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider so the fields can keep
    // Dagger's Provider type.
    return new SplashActivityViewModel_Factory(Providers.asDaggerProvider(getAllStationUseCaseProvider), Providers.asDaggerProvider(getAppVersionUseCaseProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(getCurrentStationFlowProvider));
  }

  public static SplashActivityViewModel_Factory create(
      Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      Provider<GetAppVersionUseCase> getAppVersionUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    // Passes the providers through unchanged, with no wrapping.
    return new SplashActivityViewModel_Factory(getAllStationUseCaseProvider, getAppVersionUseCaseProvider, analyticsStatSenderProvider, sharedPreferencesProvider, getCurrentStationFlowProvider);
  }

  /**
   * Static entry point that takes already-resolved dependencies, so callers that hold the objects
   * themselves can skip the providers.
   */
  public static SplashActivityViewModel newInstance(GetAllStationUseCase getAllStationUseCase,
      GetAppVersionUseCase getAppVersionUseCase, AnalyticsStatSender analyticsStatSender,
      SharedPreferences sharedPreferences, GetCurrentStationUseCase getCurrentStationFlowUseCase) {
    return new SplashActivityViewModel(getAllStationUseCase, getAppVersionUseCase, analyticsStatSender, sharedPreferences, getCurrentStationFlowUseCase);
  }
}
