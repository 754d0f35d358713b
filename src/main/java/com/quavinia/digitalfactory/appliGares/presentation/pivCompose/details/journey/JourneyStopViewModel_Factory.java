/*
 * Builds JourneyStopViewModel objects by resolving a JourneyStopAnalytics provider on each get()
 * and passing the result to newInstance. The create overloads build the factory from either
 * provider type. A javax.inject provider is first wrapped through Providers.asDaggerProvider to
 * match the stored field's type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class JourneyStopViewModel_Factory implements Factory<JourneyStopViewModel> {
  private final Provider<JourneyStopAnalytics> analyticsProvider;

  public JourneyStopViewModel_Factory(Provider<JourneyStopAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public JourneyStopViewModel get() {
    // Two get() calls give two distinct view models and make two provider lookups.
    return newInstance(analyticsProvider.get());
  }

  public static JourneyStopViewModel_Factory create(
      javax.inject.Provider<JourneyStopAnalytics> analyticsProvider) {
    return new JourneyStopViewModel_Factory(Providers.asDaggerProvider(analyticsProvider));
  }

  public static JourneyStopViewModel_Factory create(
      Provider<JourneyStopAnalytics> analyticsProvider) {
    return new JourneyStopViewModel_Factory(analyticsProvider);
  }

  public static JourneyStopViewModel newInstance(JourneyStopAnalytics analytics) {
    return new JourneyStopViewModel(analytics);
  }
}
