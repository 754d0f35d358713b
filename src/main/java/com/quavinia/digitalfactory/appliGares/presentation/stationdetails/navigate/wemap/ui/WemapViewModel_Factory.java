/*
 * Creates WemapViewModel instances for Dagger from seven providers. They cover shared preferences,
 * location, map id lookup by station, analytics, the map manager, Android resources and the
 * current station. The providers are kept in final fields from construction. Each get reads all
 * seven and hands the values to newInstance, which calls the WemapViewModel constructor. The two
 * create overloads differ only in whether they take javax.inject or dagger providers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources;
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.location.LocationHelper;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.wemap.GetMapIdByStationUic;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WemapViewModel_Factory implements Factory<WemapViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<GetMapIdByStationUic> getMapIdByStationUicProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<WeMapManager> weMapManagerProvider;

  private final Provider<AndroidResources> androidResourcesProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  /**
   * Parameter order is the order that newInstance and the WemapViewModel constructor expect. Each
   * field is assigned once from its parameter and never replaced.
   */
  public WemapViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GetMapIdByStationUic> getMapIdByStationUicProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<WeMapManager> weMapManagerProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.getMapIdByStationUicProvider = getMapIdByStationUicProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.weMapManagerProvider = weMapManagerProvider;
    this.androidResourcesProvider = androidResourcesProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  @Override
  public WemapViewModel get() {
    // A new WemapViewModel is built on every call. For example, two calls give two distinct view
    // models, even if the providers hand back the same WeMapManager both times.
    return newInstance(sharedPreferencesProvider.get(), locationHelperProvider.get(), getMapIdByStationUicProvider.get(), analyticsStatSenderProvider.get(), weMapManagerProvider.get(), androidResourcesProvider.get(), currentStationUseCaseProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider and keeps the argument order.
   * Callers that hold the javax.inject provider type reach the same constructor this way.
   */
  public static WemapViewModel_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<LocationHelper> locationHelperProvider,
      javax.inject.Provider<GetMapIdByStationUic> getMapIdByStationUicProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<WeMapManager> weMapManagerProvider,
      javax.inject.Provider<AndroidResources> androidResourcesProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new WemapViewModel_Factory(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(locationHelperProvider), Providers.asDaggerProvider(getMapIdByStationUicProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(weMapManagerProvider), Providers.asDaggerProvider(androidResourcesProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  /**
   * Passes the dagger providers to the constructor unchanged, in the same order.
   */
  public static WemapViewModel_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GetMapIdByStationUic> getMapIdByStationUicProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<WeMapManager> weMapManagerProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new WemapViewModel_Factory(sharedPreferencesProvider, locationHelperProvider, getMapIdByStationUicProvider, analyticsStatSenderProvider, weMapManagerProvider, androidResourcesProvider, currentStationUseCaseProvider);
  }

  /**
   * Builds the view model straight from the given values, with no provider involved. The arguments
   * go to the WemapViewModel constructor in the order they are declared here.
   */
  public static WemapViewModel newInstance(SharedPreferences sharedPreferences,
      LocationHelper locationHelper, GetMapIdByStationUic getMapIdByStationUic,
      AnalyticsStatSender analyticsStatSender, WeMapManager weMapManager,
      AndroidResources androidResources, GetCurrentStationUseCase currentStationUseCase) {
    return new WemapViewModel(sharedPreferences, locationHelper, getMapIdByStationUic, analyticsStatSender, weMapManager, androidResources, currentStationUseCase);
  }
}
