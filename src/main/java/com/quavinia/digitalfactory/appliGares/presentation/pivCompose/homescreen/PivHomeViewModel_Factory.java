/*
 * Builds PivHomeViewModel instances for Dagger. Four providers supply a Context, an
 * AnalyticsStatSender, SharedPreferences and a GetCurrentStationUseCase. get() takes one value
 * from each and passes them, in that order, to the constructor through newInstance. The two create
 * overloads are the entry points; the one taking javax.inject providers wraps each of them in a
 * Dagger provider first. The providers are read on every get() call rather than at construction,
 * so each call yields a new view model built from whatever the providers return at that moment.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PivHomeViewModel_Factory implements Factory<PivHomeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public PivHomeViewModel_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public PivHomeViewModel get() {
    // Dependencies are resolved here, not in the constructor. The argument order must match both
    // newInstance and the PivHomeViewModel constructor, so reordering parameters on either side
    // means changing this call as well.
    return newInstance(contextProvider.get(), analyticsStatSenderProvider.get(), sharedPreferencesProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  public static PivHomeViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider, so both create overloads end
    // up storing the same field type.
    return new PivHomeViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static PivHomeViewModel_Factory create(
      Provider<Context> contextProvider, Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new PivHomeViewModel_Factory(contextProvider, analyticsStatSenderProvider, sharedPreferencesProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the four instances can build the view model without any
   * providers.
   */
  public static PivHomeViewModel newInstance(Context context,
      AnalyticsStatSender analyticsStatSender, SharedPreferences sharedPreferences,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new PivHomeViewModel(context, analyticsStatSender, sharedPreferences, getCurrentStationUseCase);
  }
}
