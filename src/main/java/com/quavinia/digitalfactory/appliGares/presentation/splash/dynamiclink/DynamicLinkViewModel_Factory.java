/*
 * Builds DynamicLinkViewModel instances for Dagger from four stored providers, one per constructor
 * argument. Both create overloads end in the same constructor; the javax.inject overload first
 * wraps each argument with Providers.asDaggerProvider. get() resolves every provider and passes
 * the results to newInstance, the only place that calls the view model constructor, so the
 * argument order there must follow that constructor: station-by-UIC use case, all-stations use
 * case, shared preferences, current-station use case.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase;
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DynamicLinkViewModel_Factory implements Factory<DynamicLinkViewModel> {
  private final Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider;

  private final Provider<GetAllStationUseCase> getAllStationUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public DynamicLinkViewModel_Factory(
      Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.getLocalStationByUicUseCaseProvider = getLocalStationByUicUseCaseProvider;
    this.getAllStationUseCaseProvider = getAllStationUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public DynamicLinkViewModel get() {
    // Resolves all four providers on every call and builds a new view model each time, with no
    // caching inside this factory.
    return newInstance(getLocalStationByUicUseCaseProvider.get(), getAllStationUseCaseProvider.get(), sharedPreferencesProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  /**
   * Accepts javax.inject providers and adapts each one so the stored fields keep Dagger's Provider
   * type.
   */
  public static DynamicLinkViewModel_Factory create(
      javax.inject.Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      javax.inject.Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new DynamicLinkViewModel_Factory(Providers.asDaggerProvider(getLocalStationByUicUseCaseProvider), Providers.asDaggerProvider(getAllStationUseCaseProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static DynamicLinkViewModel_Factory create(
      Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new DynamicLinkViewModel_Factory(getLocalStationByUicUseCaseProvider, getAllStationUseCaseProvider, sharedPreferencesProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Takes resolved dependencies directly, letting callers build the view model without going
   * through any provider.
   */
  public static DynamicLinkViewModel newInstance(
      GetLocalStationByUicUseCase getLocalStationByUicUseCase,
      GetAllStationUseCase getAllStationUseCase, SharedPreferences sharedPreferences,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new DynamicLinkViewModel(getLocalStationByUicUseCase, getAllStationUseCase, sharedPreferences, getCurrentStationUseCase);
  }
}
