/*
 * Builds SettingsViewModel objects for Dagger from providers of the settings-section use case,
 * analytics sender and current-station use case. A create overload stores the providers without
 * resolving them. Each get() then reads all three in constructor-argument order and hands the
 * values to newInstance, which alone calls the view model constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.settings.GetSettingsSectionUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Only providers are kept, so every get() resolves dependencies anew; sharing between view
   * models depends on the bindings' scopes.
   */
  private final Provider<GetSettingsSectionUseCase> getSettingsSectionUseCaseProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public SettingsViewModel_Factory(
      Provider<GetSettingsSectionUseCase> getSettingsSectionUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.getSettingsSectionUseCaseProvider = getSettingsSectionUseCaseProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call yields a new view model; an exception from an earlier provider prevents the later
    // ones from being read.
    return newInstance(getSettingsSectionUseCaseProvider.get(), analyticsStatSenderProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  /**
   * Adapts javax.inject providers through Providers.asDaggerProvider before storing them.
   */
  public static SettingsViewModel_Factory create(
      javax.inject.Provider<GetSettingsSectionUseCase> getSettingsSectionUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new SettingsViewModel_Factory(Providers.asDaggerProvider(getSettingsSectionUseCaseProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  /**
   * Stores Dagger providers unchanged.
   */
  public static SettingsViewModel_Factory create(
      Provider<GetSettingsSectionUseCase> getSettingsSectionUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new SettingsViewModel_Factory(getSettingsSectionUseCaseProvider, analyticsStatSenderProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Constructs from already resolved values, so its parameter order must match the
   * SettingsViewModel constructor.
   */
  public static SettingsViewModel newInstance(GetSettingsSectionUseCase getSettingsSectionUseCase,
      AnalyticsStatSender analyticsStatSender, GetCurrentStationUseCase getCurrentStationUseCase) {
    return new SettingsViewModel(getSettingsSectionUseCase, analyticsStatSender, getCurrentStationUseCase);
  }
}
