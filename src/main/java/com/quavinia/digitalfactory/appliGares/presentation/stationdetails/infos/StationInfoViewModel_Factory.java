/*
 * Builds StationInfoViewModel instances from three providers: a station-info use case, a
 * StationInfoAnalytics helper and a current-station use case. A factory is made through one of the
 * create overloads. Each get resolves all three providers in constructor order and passes the
 * values to newInstance. The analytics provider can itself be a StationInfoAnalytics_Factory, so
 * building one view model may in turn build an analytics object and its sender.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos;

import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StationInfoViewModel_Factory implements Factory<StationInfoViewModel> {
  private final Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider;

  /**
   * Provides the analytics helper handed to each new view model.
   */
  private final Provider<StationInfoAnalytics> stationInfoAnalyticsProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public StationInfoViewModel_Factory(
      Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider,
      Provider<StationInfoAnalytics> stationInfoAnalyticsProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.getStationInfoUseCaseProvider = getStationInfoUseCaseProvider;
    this.stationInfoAnalyticsProvider = stationInfoAnalyticsProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public StationInfoViewModel get() {
    // Each provider is resolved once per call, in the order station info, analytics, current
    // station. An exception from any of them aborts creation before the constructor runs.
    return newInstance(getStationInfoUseCaseProvider.get(), stationInfoAnalyticsProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  public static StationInfoViewModel_Factory create(
      javax.inject.Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider,
      javax.inject.Provider<StationInfoAnalytics> stationInfoAnalyticsProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    // asDaggerProvider adapts each javax.inject provider, so this overload produces the same
    // factory as the one taking dagger.internal providers.
    return new StationInfoViewModel_Factory(Providers.asDaggerProvider(getStationInfoUseCaseProvider), Providers.asDaggerProvider(stationInfoAnalyticsProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static StationInfoViewModel_Factory create(
      Provider<GetStationInfoUseCase> getStationInfoUseCaseProvider,
      Provider<StationInfoAnalytics> stationInfoAnalyticsProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new StationInfoViewModel_Factory(getStationInfoUseCaseProvider, stationInfoAnalyticsProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Static path for building the view model from already-resolved dependencies, with the arguments
   * in the same order as the constructor.
   */
  public static StationInfoViewModel newInstance(GetStationInfoUseCase getStationInfoUseCase,
      StationInfoAnalytics stationInfoAnalytics, GetCurrentStationUseCase getCurrentStationUseCase) {
    return new StationInfoViewModel(getStationInfoUseCase, stationInfoAnalytics, getCurrentStationUseCase);
  }
}
