/*
 * Builds ToolTipViewModel instances for Dagger. It keeps one provider per constructor dependency
 * and resolves all four each time get() is called. The two create overloads accept either
 * javax.inject or Dagger providers. The javax.inject form wraps each argument with
 * Providers.asDaggerProvider, so both paths store Dagger providers. newInstance is where the
 * constructor is called, and its argument order must match the ToolTipViewModel constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ToolTipViewModel_Factory implements Factory<ToolTipViewModel> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public ToolTipViewModel_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getLocalStationByUicUseCaseProvider = getLocalStationByUicUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public ToolTipViewModel get() {
    // Every provider is asked again on each call and the constructor runs each time, so each call
    // returns a new view model. Whether the four dependencies are shared between those view models
    // depends on how their providers are bound.
    return newInstance(analyticsStatSenderProvider.get(), sharedPreferencesProvider.get(), getLocalStationByUicUseCaseProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  public static ToolTipViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    // Wraps each javax.inject provider so that the constructor receives only
    // dagger.internal.Provider instances.
    return new ToolTipViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(getLocalStationByUicUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static ToolTipViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new ToolTipViewModel_Factory(analyticsStatSenderProvider, sharedPreferencesProvider, getLocalStationByUicUseCaseProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the four resolved dependencies can build the view model
   * without a factory instance.
   */
  public static ToolTipViewModel newInstance(AnalyticsStatSender analyticsStatSender,
      SharedPreferences sharedPreferences, GetLocalStationByUicUseCase getLocalStationByUicUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new ToolTipViewModel(analyticsStatSender, sharedPreferences, getLocalStationByUicUseCase, getCurrentStationUseCase);
  }
}
