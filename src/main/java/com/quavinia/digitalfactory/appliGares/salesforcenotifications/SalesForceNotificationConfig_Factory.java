/*
 * Supplies SalesForceNotificationConfig instances in two steps: the constructor receives the
 * current-station use case, and then the shared preferences are set on the new object's field. The
 * static create overloads accept javax.inject or Dagger providers, and newInstance does only the
 * constructor step.
 */
package com.quavinia.digitalfactory.appliGares.salesforcenotifications;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SalesForceNotificationConfig_Factory implements Factory<SalesForceNotificationConfig> {
  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SalesForceNotificationConfig_Factory(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SalesForceNotificationConfig get() {
    // Each get call asks both providers again and returns a new config object.
    SalesForceNotificationConfig instance = newInstance(getCurrentStationUseCaseProvider.get());
    // Field injection runs after construction, so the constructor cannot see sharedPreferences. An
    // object built by newInstance alone leaves that field unset.
    SalesForceNotificationConfig_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static SalesForceNotificationConfig_Factory create(
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    // Wraps the javax.inject providers as Dagger providers.
    return new SalesForceNotificationConfig_Factory(Providers.asDaggerProvider(getCurrentStationUseCaseProvider), Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  public static SalesForceNotificationConfig_Factory create(
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SalesForceNotificationConfig_Factory(getCurrentStationUseCaseProvider, sharedPreferencesProvider);
  }

  public static SalesForceNotificationConfig newInstance(
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new SalesForceNotificationConfig(getCurrentStationUseCase);
  }
}
