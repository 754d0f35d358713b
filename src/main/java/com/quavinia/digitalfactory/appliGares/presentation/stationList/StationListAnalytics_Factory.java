/*
 * Builds StationListAnalytics instances from an AnalyticsStatSender provider. get pulls a sender
 * and passes it to newInstance, which calls the constructor. The create overloads accept Dagger or
 * javax.inject providers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StationListAnalytics_Factory implements Factory<StationListAnalytics> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public StationListAnalytics_Factory(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public StationListAnalytics get() {
    // Every call builds a new StationListAnalytics, and any sharing comes from the scoping applied
    // by the caller.
    return newInstance(analyticsStatSenderProvider.get());
  }

  public static StationListAnalytics_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new StationListAnalytics_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static StationListAnalytics_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new StationListAnalytics_Factory(analyticsStatSenderProvider);
  }

  /**
   * Being static, this lets callers construct the object from a sender they already hold, without
   * a provider.
   */
  public static StationListAnalytics newInstance(AnalyticsStatSender analyticsStatSender) {
    return new StationListAnalytics(analyticsStatSender);
  }
}
