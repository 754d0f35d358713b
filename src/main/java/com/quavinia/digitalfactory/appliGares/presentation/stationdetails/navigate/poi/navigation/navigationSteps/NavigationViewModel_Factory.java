/*
 * Constructs NavigationViewModel from a mix of injected and caller-supplied values. Three
 * providers are held, for the analytics sender, the context and the current-station use case,
 * while WeMapManager and NavigationDetailsInput arrive with each call to get. The class implements
 * no Factory interface because get needs arguments, and the assisted factory implementation calls
 * it.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps;

import android.content.Context;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationViewModel_Factory {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  public NavigationViewModel_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<Context> contextProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.contextProvider = contextProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  public NavigationViewModel get(WeMapManager weMapManager, NavigationDetailsInput input) {
    // Interleaves the values in constructor order: analytics sender, the two caller-supplied
    // arguments, then context and current-station use case. The providers are queried again on
    // each call.
    return newInstance(analyticsStatSenderProvider.get(), weMapManager, input, contextProvider.get(), currentStationUseCaseProvider.get());
  }

  public static NavigationViewModel_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    // Adapts the javax.inject providers to the Dagger provider type held in the fields; the other
    // overload stores Dagger providers directly.
    return new NavigationViewModel_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  public static NavigationViewModel_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider, Provider<Context> contextProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new NavigationViewModel_Factory(analyticsStatSenderProvider, contextProvider, currentStationUseCaseProvider);
  }

  /**
   * Builds the view model without providers. The parameter order must match the
   * NavigationViewModel constructor.
   */
  public static NavigationViewModel newInstance(AnalyticsStatSender analyticsStatSender,
      WeMapManager weMapManager, NavigationDetailsInput input, Context context,
      GetCurrentStationUseCase currentStationUseCase_) {
    return new NavigationViewModel(analyticsStatSender, weMapManager, input, context, currentStationUseCase_);
  }
}
