/*
 * Builds PermissionHandler instances for Dagger from three providers: a Context, an
 * AnalyticsStatSender and a GetCurrentStationUseCase. The providers are stored at construction and
 * read on every get call, which passes their current values to newInstance. newInstance calls the
 * PermissionHandler constructor directly and needs no provider at all.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui;

import android.content.Context;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PermissionHandler_Factory implements Factory<PermissionHandler> {
  private final Provider<Context> activityProvider;

  private final Provider<AnalyticsStatSender> senderProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  public PermissionHandler_Factory(Provider<Context> activityProvider,
      Provider<AnalyticsStatSender> senderProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.activityProvider = activityProvider;
    this.senderProvider = senderProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  @Override
  public PermissionHandler get() {
    // Each call reads all three providers in constructor order and returns a new
    // PermissionHandler. Nothing is cached here, so any reuse of the dependencies is decided by
    // the providers.
    return newInstance(activityProvider.get(), senderProvider.get(), currentStationUseCaseProvider.get());
  }

  /**
   * Overload for javax.inject providers: each one is wrapped by Providers.asDaggerProvider before
   * it reaches the constructor. The overload below takes dagger providers as they are.
   */
  public static PermissionHandler_Factory create(
      javax.inject.Provider<Context> activityProvider,
      javax.inject.Provider<AnalyticsStatSender> senderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new PermissionHandler_Factory(Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(senderProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  public static PermissionHandler_Factory create(Provider<Context> activityProvider,
      Provider<AnalyticsStatSender> senderProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new PermissionHandler_Factory(activityProvider, senderProvider, currentStationUseCaseProvider);
  }

  public static PermissionHandler newInstance(Context activity, AnalyticsStatSender sender,
      GetCurrentStationUseCase currentStationUseCase) {
    return new PermissionHandler(activity, sender, currentStationUseCase);
  }
}
