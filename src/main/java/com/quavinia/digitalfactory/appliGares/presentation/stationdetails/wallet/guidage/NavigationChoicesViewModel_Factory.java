/*
 * Assembles NavigationChoicesViewModel from four dependencies: the get and save navigation-choice
 * use cases, the current-station use case and NavigationChoicesAnalytics. The factory keeps one
 * provider per dependency. get() resolves all four and passes them to newInstance, which calls the
 * view model constructor. The static create overloads accept javax.inject or Dagger providers, and
 * either way the result is the same factory. No state is held beyond the four providers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage;

import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCase;
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationChoicesViewModel_Factory implements Factory<NavigationChoicesViewModel> {
  private final Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider;

  private final Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  /**
   * Supplies the analytics argument and is resolved on each get(), like the three use-case
   * providers.
   */
  private final Provider<NavigationChoicesAnalytics> analyticsProvider;

  /**
   * The four parameter types are all distinct, so putting providers in the wrong slot fails at
   * compile time rather than at runtime.
   */
  public NavigationChoicesViewModel_Factory(
      Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider,
      Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<NavigationChoicesAnalytics> analyticsProvider) {
    this.getNavigationChoiceUseCaseProvider = getNavigationChoiceUseCaseProvider;
    this.saveNavigationChoiceUseCaseProvider = saveNavigationChoiceUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NavigationChoicesViewModel get() {
    // Resolves the providers left to right in the order get, save, current station, analytics, so
    // any side effects of their get() calls run in that order. A new view model is built on every
    // call.
    return newInstance(getNavigationChoiceUseCaseProvider.get(), saveNavigationChoiceUseCaseProvider.get(), getCurrentStationUseCaseProvider.get(), analyticsProvider.get());
  }

  public static NavigationChoicesViewModel_Factory create(
      javax.inject.Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider,
      javax.inject.Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<NavigationChoicesAnalytics> analyticsProvider) {
    // Each javax.inject.Provider is wrapped by Providers.asDaggerProvider, so both create
    // overloads end up filling the same field types.
    return new NavigationChoicesViewModel_Factory(Providers.asDaggerProvider(getNavigationChoiceUseCaseProvider), Providers.asDaggerProvider(saveNavigationChoiceUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider), Providers.asDaggerProvider(analyticsProvider));
  }

  public static NavigationChoicesViewModel_Factory create(
      Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider,
      Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<NavigationChoicesAnalytics> analyticsProvider) {
    return new NavigationChoicesViewModel_Factory(getNavigationChoiceUseCaseProvider, saveNavigationChoiceUseCaseProvider, getCurrentStationUseCaseProvider, analyticsProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold all four dependencies and need
   * no providers.
   */
  public static NavigationChoicesViewModel newInstance(
      GetNavigationChoiceUseCase getNavigationChoiceUseCase,
      SaveNavigationChoiceUseCase saveNavigationChoiceUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase, NavigationChoicesAnalytics analytics) {
    return new NavigationChoicesViewModel(getNavigationChoiceUseCase, saveNavigationChoiceUseCase, getCurrentStationUseCase, analytics);
  }
}
