/*
 * Builds WalletFragmentViewModel instances for the dependency graph by keeping one provider per
 * constructor argument. A caller first obtains a factory through one of the create overloads, then
 * calls get whenever a view model is needed. Each get pulls a value from every provider and passes
 * them to newInstance, which makes the constructor call. The provider fields are final and shared
 * by all get calls. Whether a call receives new or reused dependencies is therefore decided by the
 * providers passed in, not by this class.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WalletFragmentViewModel_Factory implements Factory<WalletFragmentViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<LogSfEventUseCase> logSfEventUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  /**
   * Supplies the Context that newInstance forwards as the view model's applicationContext
   * argument.
   */
  private final Provider<Context> contextProvider;

  public WalletFragmentViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<Context> contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.logSfEventUseCaseProvider = logSfEventUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WalletFragmentViewModel get() {
    // Each provider's get is called once per invocation, in constructor-parameter order. If any
    // provider throws, no view model is built and the exception propagates to the caller.
    return newInstance(sharedPreferencesProvider.get(), analyticsStatSenderProvider.get(), logSfEventUseCaseProvider.get(), getCurrentStationUseCaseProvider.get(), contextProvider.get());
  }

  public static WalletFragmentViewModel_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<Context> contextProvider) {
    // asDaggerProvider adapts each javax.inject provider to the dagger.internal.Provider type the
    // constructor requires. Both create overloads therefore yield an equivalent factory.
    return new WalletFragmentViewModel_Factory(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(logSfEventUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider), Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal providers, so no adaptation is needed.
   */
  public static WalletFragmentViewModel_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<Context> contextProvider) {
    return new WalletFragmentViewModel_Factory(sharedPreferencesProvider, analyticsStatSenderProvider, logSfEventUseCaseProvider, getCurrentStationUseCaseProvider, contextProvider);
  }

  /**
   * Static, so code that already has resolved dependencies can build the view model without
   * wrapping them in providers. The last argument becomes the constructor's applicationContext.
   */
  public static WalletFragmentViewModel newInstance(SharedPreferences sharedPreferences,
      AnalyticsStatSender analyticsStatSender, LogSfEventUseCase logSfEventUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase, Context applicationContext) {
    return new WalletFragmentViewModel(sharedPreferences, analyticsStatSender, logSfEventUseCase, getCurrentStationUseCase, applicationContext);
  }
}
