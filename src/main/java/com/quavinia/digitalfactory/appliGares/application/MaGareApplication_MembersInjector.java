/*
 * Supplies a MaGareApplication instance that already exists with five dependencies by writing them
 * straight into its fields. The injector stores one provider per dependency and reads none of them
 * until injectMembers runs. Each call to injectMembers then calls get() on all five providers and
 * passes each value to the matching static inject method. Callers that hold javax.inject providers
 * go through the second create overload, which wraps them as Dagger providers first, so the rest
 * of the class only ever deals with Dagger's Provider type.
 */
package com.quavinia.digitalfactory.appliGares.application;

import android.content.SharedPreferences;

import androidx.hilt.work.HiltWorkerFactory;

import com.quavinia.digitalfactory.appliGares.salesforcenotifications.SalesForceNotificationConfig;
import com.quavinia.digitalfactory.domain.appstate.GetAppStateUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MaGareApplication_MembersInjector implements MembersInjector<MaGareApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SalesForceNotificationConfig> salesForceNotificationConfigProvider;

  private final Provider<GetAppStateUseCase> getAppStateUseCaseProvider;

  /**
   * Provides the GetCurrentStationUseCase that ends up in the application's getCurrentStationFlow
   * field.
   */
  private final Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates no
   * dependency.
   */
  public MaGareApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SalesForceNotificationConfig> salesForceNotificationConfigProvider,
      Provider<GetAppStateUseCase> getAppStateUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.salesForceNotificationConfigProvider = salesForceNotificationConfigProvider;
    this.getAppStateUseCaseProvider = getAppStateUseCaseProvider;
    this.getCurrentStationFlowProvider = getCurrentStationFlowProvider;
  }

  public static MembersInjector<MaGareApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SalesForceNotificationConfig> salesForceNotificationConfigProvider,
      Provider<GetAppStateUseCase> getAppStateUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    return new MaGareApplication_MembersInjector(workerFactoryProvider, sharedPreferencesProvider, salesForceNotificationConfigProvider, getAppStateUseCaseProvider, getCurrentStationFlowProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so that both overloads build
   * the same injector.
   */
  public static MembersInjector<MaGareApplication> create(
      javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<SalesForceNotificationConfig> salesForceNotificationConfigProvider,
      javax.inject.Provider<GetAppStateUseCase> getAppStateUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationFlowProvider) {
    return new MaGareApplication_MembersInjector(Providers.asDaggerProvider(workerFactoryProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(salesForceNotificationConfigProvider), Providers.asDaggerProvider(getAppStateUseCaseProvider), Providers.asDaggerProvider(getCurrentStationFlowProvider));
  }

  /**
   * Sets the fields in a fixed order: worker factory, shared preferences, notification config, app
   * state use case, then current station use case. Calling this twice asks every provider for a
   * value again and overwrites the fields with whatever those providers return.
   */
  @Override
  public void injectMembers(MaGareApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSalesForceNotificationConfig(instance, salesForceNotificationConfigProvider.get());
    injectGetAppStateUseCase(instance, getAppStateUseCaseProvider.get());
    injectGetCurrentStationFlow(instance, getCurrentStationFlowProvider.get());
  }

  /**
   * Each static inject method assigns one field directly on the instance. They can be called alone
   * to set a single dependency. Because they write the fields directly, those fields must stay
   * visible from this package, so making them private breaks compilation here.
   */
  public static void injectWorkerFactory(MaGareApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectSharedPreferences(MaGareApplication instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSalesForceNotificationConfig(MaGareApplication instance,
      SalesForceNotificationConfig salesForceNotificationConfig) {
    instance.salesForceNotificationConfig = salesForceNotificationConfig;
  }

  public static void injectGetAppStateUseCase(MaGareApplication instance,
      GetAppStateUseCase getAppStateUseCase) {
    instance.getAppStateUseCase = getAppStateUseCase;
  }

  public static void injectGetCurrentStationFlow(MaGareApplication instance,
      GetCurrentStationUseCase getCurrentStationFlow) {
    instance.getCurrentStationFlow = getCurrentStationFlow;
  }
}
