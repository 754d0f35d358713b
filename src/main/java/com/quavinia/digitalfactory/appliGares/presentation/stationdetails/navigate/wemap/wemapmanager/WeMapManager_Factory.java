/*
 * Builds WeMapManager instances for Dagger from a Context provider and a LogUseCase provider. Each
 * get reads both providers and passes the values to newInstance, which calls the constructor, so
 * every call yields a new manager.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager;

import android.content.Context;

import com.quavinia.digitalfactory.domain.azurelogs.LogUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WeMapManager_Factory implements Factory<WeMapManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LogUseCase> logUseCaseProvider;

  public WeMapManager_Factory(Provider<Context> contextProvider,
      Provider<LogUseCase> logUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.logUseCaseProvider = logUseCaseProvider;
  }

  @Override
  public WeMapManager get() {
    return newInstance(contextProvider.get(), logUseCaseProvider.get());
  }

  /**
   * Takes javax.inject providers and wraps both with Providers.asDaggerProvider. The overload
   * below stores dagger providers without wrapping them.
   */
  public static WeMapManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LogUseCase> logUseCaseProvider) {
    return new WeMapManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(logUseCaseProvider));
  }

  public static WeMapManager_Factory create(Provider<Context> contextProvider,
      Provider<LogUseCase> logUseCaseProvider) {
    return new WeMapManager_Factory(contextProvider, logUseCaseProvider);
  }

  /**
   * Constructs a WeMapManager directly from the given values, context first, with no provider
   * involved.
   */
  public static WeMapManager newInstance(Context context, LogUseCase logUseCase) {
    return new WeMapManager(context, logUseCase);
  }
}
