/*
 * Builds WidgetFilterChooserViewModel from five providers, resolving each one on every get() and
 * passing the results to newInstance. Two providers share the type GetPivServicesUseCase and two
 * share MapToPivUi, so only their position separates departures from arrivals. Swapping two
 * arguments in the constructor, create or newInstance would still compile but would mix departures
 * with arrivals. The create overloads differ only in whether javax.inject providers are first
 * wrapped with Providers.asDaggerProvider.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui;

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToPivUi;
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidgetAnalytics;
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WidgetFilterChooserViewModel_Factory implements Factory<WidgetFilterChooserViewModel> {
  private final Provider<MaGareWidgetAnalytics> maGareWidgetAnalyticsProvider;

  /**
   * Has the same type as the arrivals provider below, so the use case it yields is decided by
   * whoever supplies it, not by this class.
   */
  private final Provider<GetPivServicesUseCase> getPivDeparturesUseCaseProvider;

  private final Provider<GetPivServicesUseCase> getPivArrivalsUseCaseProvider;

  /**
   * Has the same type as arrivalMapToPivUiProvider, so its place in every argument list must match
   * the constructor.
   */
  private final Provider<MapToPivUi> departureMapToPivUiProvider;

  private final Provider<MapToPivUi> arrivalMapToPivUiProvider;

  public WidgetFilterChooserViewModel_Factory(
      Provider<MaGareWidgetAnalytics> maGareWidgetAnalyticsProvider,
      Provider<GetPivServicesUseCase> getPivDeparturesUseCaseProvider,
      Provider<GetPivServicesUseCase> getPivArrivalsUseCaseProvider,
      Provider<MapToPivUi> departureMapToPivUiProvider,
      Provider<MapToPivUi> arrivalMapToPivUiProvider) {
    this.maGareWidgetAnalyticsProvider = maGareWidgetAnalyticsProvider;
    this.getPivDeparturesUseCaseProvider = getPivDeparturesUseCaseProvider;
    this.getPivArrivalsUseCaseProvider = getPivArrivalsUseCaseProvider;
    this.departureMapToPivUiProvider = departureMapToPivUiProvider;
    this.arrivalMapToPivUiProvider = arrivalMapToPivUiProvider;
  }

  @Override
  public WidgetFilterChooserViewModel get() {
    // Order here follows the constructor: analytics, departures use case, arrivals use case,
    // departure mapper, arrival mapper.
    return newInstance(maGareWidgetAnalyticsProvider.get(), getPivDeparturesUseCaseProvider.get(), getPivArrivalsUseCaseProvider.get(), departureMapToPivUiProvider.get(), arrivalMapToPivUiProvider.get());
  }

  public static WidgetFilterChooserViewModel_Factory create(
      javax.inject.Provider<MaGareWidgetAnalytics> maGareWidgetAnalyticsProvider,
      javax.inject.Provider<GetPivServicesUseCase> getPivDeparturesUseCaseProvider,
      javax.inject.Provider<GetPivServicesUseCase> getPivArrivalsUseCaseProvider,
      javax.inject.Provider<MapToPivUi> departureMapToPivUiProvider,
      javax.inject.Provider<MapToPivUi> arrivalMapToPivUiProvider) {
    return new WidgetFilterChooserViewModel_Factory(Providers.asDaggerProvider(maGareWidgetAnalyticsProvider), Providers.asDaggerProvider(getPivDeparturesUseCaseProvider), Providers.asDaggerProvider(getPivArrivalsUseCaseProvider), Providers.asDaggerProvider(departureMapToPivUiProvider), Providers.asDaggerProvider(arrivalMapToPivUiProvider));
  }

  public static WidgetFilterChooserViewModel_Factory create(
      Provider<MaGareWidgetAnalytics> maGareWidgetAnalyticsProvider,
      Provider<GetPivServicesUseCase> getPivDeparturesUseCaseProvider,
      Provider<GetPivServicesUseCase> getPivArrivalsUseCaseProvider,
      Provider<MapToPivUi> departureMapToPivUiProvider,
      Provider<MapToPivUi> arrivalMapToPivUiProvider) {
    return new WidgetFilterChooserViewModel_Factory(maGareWidgetAnalyticsProvider, getPivDeparturesUseCaseProvider, getPivArrivalsUseCaseProvider, departureMapToPivUiProvider, arrivalMapToPivUiProvider);
  }

  public static WidgetFilterChooserViewModel newInstance(MaGareWidgetAnalytics maGareWidgetAnalytics,
      GetPivServicesUseCase getPivDeparturesUseCase, GetPivServicesUseCase getPivArrivalsUseCase,
      MapToPivUi departureMapToPivUi, MapToPivUi arrivalMapToPivUi) {
    // Static construction path for callers that already hold resolved dependencies; the two
    // same-typed pairs must keep this order.
    return new WidgetFilterChooserViewModel(maGareWidgetAnalytics, getPivDeparturesUseCase, getPivArrivalsUseCase, departureMapToPivUi, arrivalMapToPivUi);
  }
}
