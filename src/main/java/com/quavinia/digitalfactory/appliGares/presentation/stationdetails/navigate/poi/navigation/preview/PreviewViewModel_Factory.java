/*
 * Builds PreviewViewModel instances by pairing three injected dependencies (the analytics sender,
 * the Context and the current-station use case) with the WeMapManager and NavigationDetailsInput
 * that the caller passes at creation time. The providers are held from construction. get resolves
 * them anew on each call before handing everything to newInstance, which calls the constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview;

import android.content.Context;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PreviewViewModel_Factory {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  public PreviewViewModel_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<Context> contextProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.contextProvider = contextProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  public PreviewViewModel get(WeMapManager wemapManager, NavigationDetailsInput input) {
    // Provider values are fetched per call, so each view model receives whatever the providers
    // return at that moment. Arguments follow the constructor's order, with the two caller values
    // between the analytics sender and the Context.
    return newInstance(analyticsStatSenderProvider.get(), wemapManager, input, contextProvider.get(), currentStationUseCaseProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider so the
   * constructor gets Dagger's own Provider type.
   */
  public static PreviewViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new PreviewViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  /**
   * Overload taking Dagger providers directly, stored as they are without wrapping.
   */
  public static PreviewViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider, Provider<Context> contextProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new PreviewViewModel_Factory(analyticsStatSenderProvider, contextProvider, currentStationUseCaseProvider);
  }

  /**
   * Static entry point that needs no providers, for callers that already hold every dependency.
   */
  public static PreviewViewModel newInstance(AnalyticsStatSender analyticsStatSender,
      WeMapManager wemapManager, NavigationDetailsInput input, Context context,
      GetCurrentStationUseCase currentStationUseCase) {
    return new PreviewViewModel(analyticsStatSender, wemapManager, input, context, currentStationUseCase);
  }
}
