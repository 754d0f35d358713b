/*
 * Builds StationViewModel instances from eight providers, one for each StationViewModel
 * constructor parameter. The constructor only stores the providers. get pulls one value from each
 * provider and forwards them to newInstance, which calls the StationViewModel constructor in the
 * same fixed order. The two create overloads differ only in whether they accept Dagger or
 * javax.inject providers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidgetAnalytics;
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.stations.getFavorites.GetFavoriteStationsUseCase;
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase;
import com.quavinia.digitalfactory.domain.stations.updateStation.UpdateLocalStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StationViewModel_Factory implements Factory<StationViewModel> {
  /**
   * Each provider field matches one StationViewModel constructor parameter, and the same order is
   * used here, in get and in newInstance.
   */
  private final Provider<GetAllStationUseCase> getAllStationUseCaseProvider;

  private final Provider<UpdateLocalStationUseCase> updateLocalStationUseCaseProvider;

  /**
   * StationListAnalytics has its own StationListAnalytics_Factory, so this provider may be backed
   * by that factory.
   */
  private final Provider<StationListAnalytics> stationListAnalyticsProvider;

  private final Provider<MaGareWidgetAnalytics> widgetAnalyticsProvider;

  /**
   * SharedPreferences is also injected by StationListActivity_MembersInjector, and both receive
   * whatever binding the component supplies.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LogSfEventUseCase> logSfEventUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  private final Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider;

  /**
   * Only stores the providers, so no use case or preference object is obtained until get is
   * called.
   */
  public StationViewModel_Factory(Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      Provider<UpdateLocalStationUseCase> updateLocalStationUseCaseProvider,
      Provider<StationListAnalytics> stationListAnalyticsProvider,
      Provider<MaGareWidgetAnalytics> widgetAnalyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider) {
    this.getAllStationUseCaseProvider = getAllStationUseCaseProvider;
    this.updateLocalStationUseCaseProvider = updateLocalStationUseCaseProvider;
    this.stationListAnalyticsProvider = stationListAnalyticsProvider;
    this.widgetAnalyticsProvider = widgetAnalyticsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.logSfEventUseCaseProvider = logSfEventUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.getFavoriteStationsUseCaseProvider = getFavoriteStationsUseCaseProvider;
  }

  @Override
  public StationViewModel get() {
    // Every provider is called on each get, in parameter order from getAllStationUseCase to
    // getFavoriteStationsUseCase. If any provider throws, no view model is built, and values
    // already obtained from earlier providers are discarded.
    return newInstance(getAllStationUseCaseProvider.get(), updateLocalStationUseCaseProvider.get(), stationListAnalyticsProvider.get(), widgetAnalyticsProvider.get(), sharedPreferencesProvider.get(), logSfEventUseCaseProvider.get(), getCurrentStationUseCaseProvider.get(), getFavoriteStationsUseCaseProvider.get());
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider before building the factory,
   * keeping argument positions unchanged.
   */
  public static StationViewModel_Factory create(
      javax.inject.Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      javax.inject.Provider<UpdateLocalStationUseCase> updateLocalStationUseCaseProvider,
      javax.inject.Provider<StationListAnalytics> stationListAnalyticsProvider,
      javax.inject.Provider<MaGareWidgetAnalytics> widgetAnalyticsProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider) {
    // All eight provider types differ, so a misplaced argument fails to compile instead of wiring
    // the wrong dependency.
    return new StationViewModel_Factory(Providers.asDaggerProvider(getAllStationUseCaseProvider), Providers.asDaggerProvider(updateLocalStationUseCaseProvider), Providers.asDaggerProvider(stationListAnalyticsProvider), Providers.asDaggerProvider(widgetAnalyticsProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(logSfEventUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider), Providers.asDaggerProvider(getFavoriteStationsUseCaseProvider));
  }

  /**
   * Overload for providers that are already of Dagger's type, passed through unchanged.
   */
  public static StationViewModel_Factory create(
      Provider<GetAllStationUseCase> getAllStationUseCaseProvider,
      Provider<UpdateLocalStationUseCase> updateLocalStationUseCaseProvider,
      Provider<StationListAnalytics> stationListAnalyticsProvider,
      Provider<MaGareWidgetAnalytics> widgetAnalyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<GetFavoriteStationsUseCase> getFavoriteStationsUseCaseProvider) {
    return new StationViewModel_Factory(getAllStationUseCaseProvider, updateLocalStationUseCaseProvider, stationListAnalyticsProvider, widgetAnalyticsProvider, sharedPreferencesProvider, logSfEventUseCaseProvider, getCurrentStationUseCaseProvider, getFavoriteStationsUseCaseProvider);
  }

  /**
   * Lets callers construct the view model from ready instances without providers. It adds no
   * checks, so null arguments reach the StationViewModel constructor as given.
   */
  public static StationViewModel newInstance(GetAllStationUseCase getAllStationUseCase,
      UpdateLocalStationUseCase updateLocalStationUseCase,
      StationListAnalytics stationListAnalytics, MaGareWidgetAnalytics widgetAnalytics,
      SharedPreferences sharedPreferences, LogSfEventUseCase logSfEventUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase,
      GetFavoriteStationsUseCase getFavoriteStationsUseCase) {
    return new StationViewModel(getAllStationUseCase, updateLocalStationUseCase, stationListAnalytics, widgetAnalytics, sharedPreferences, logSfEventUseCase, getCurrentStationUseCase, getFavoriteStationsUseCase);
  }
}
