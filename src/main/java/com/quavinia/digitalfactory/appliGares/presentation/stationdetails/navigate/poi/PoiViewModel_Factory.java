/*
 * Builds PoiViewModel instances for dependency injection. Four providers are held, and each get()
 * call pulls a value from every provider and passes them to the PoiViewModel constructor through
 * newInstance. The two create overloads accept either javax.inject or Dagger providers, and wrap
 * the former so the stored fields are always Dagger providers. No instance is cached here, so
 * whether dependencies are shared depends on the providers themselves.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi;

import android.content.Context;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PoiViewModel_Factory implements Factory<PoiViewModel> {
  private final Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetCurrentStationUseCase> currentStationUseCaseProvider;

  public PoiViewModel_Factory(Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider, Provider<Context> contextProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    this.getStationDetailsUseCaseProvider = getStationDetailsUseCaseProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.contextProvider = contextProvider;
    this.currentStationUseCaseProvider = currentStationUseCaseProvider;
  }

  @Override
  public PoiViewModel get() {
    // The providers are queried again on every call, in constructor-argument order, so a provider
    // that returns a new object per call gives each view model its own dependency.
    return newInstance(getStationDetailsUseCaseProvider.get(), analyticsStatSenderProvider.get(), contextProvider.get(), currentStationUseCaseProvider.get());
  }

  public static PoiViewModel_Factory create(
      javax.inject.Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    // Adapts each javax.inject provider to the Dagger provider type held in the fields, so both
    // overloads end up on the same constructor.
    return new PoiViewModel_Factory(Providers.asDaggerProvider(getStationDetailsUseCaseProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(currentStationUseCaseProvider));
  }

  public static PoiViewModel_Factory create(
      Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider, Provider<Context> contextProvider,
      Provider<GetCurrentStationUseCase> currentStationUseCaseProvider) {
    return new PoiViewModel_Factory(getStationDetailsUseCaseProvider, analyticsStatSenderProvider, contextProvider, currentStationUseCaseProvider);
  }

  /**
   * Construction path used by get(). The argument order here must match the PoiViewModel
   * constructor: station-details use case, analytics sender, context, then current-station use
   * case.
   */
  public static PoiViewModel newInstance(GetStationDetailsUseCase getStationDetailsUseCase_,
      AnalyticsStatSender analyticsStatSender, Context context,
      GetCurrentStationUseCase currentStationUseCase_) {
    return new PoiViewModel(getStationDetailsUseCase_, analyticsStatSender, context, currentStationUseCase_);
  }
}
