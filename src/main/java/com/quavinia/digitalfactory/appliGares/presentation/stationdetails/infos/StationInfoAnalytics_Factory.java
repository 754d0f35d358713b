/*
 * Builds StationInfoAnalytics objects from a single AnalyticsStatSender provider. A factory comes
 * from either create overload. Each get call resolves the sender and passes it to newInstance,
 * which runs the constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StationInfoAnalytics_Factory implements Factory<StationInfoAnalytics> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public StationInfoAnalytics_Factory(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public StationInfoAnalytics get() {
    // The sender is fetched on every call, so reuse across analytics objects depends entirely on
    // the provider supplied.
    return newInstance(analyticsStatSenderProvider.get());
  }

  public static StationInfoAnalytics_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    // asDaggerProvider converts the javax.inject provider to the dagger.internal type the
    // constructor accepts.
    return new StationInfoAnalytics_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static StationInfoAnalytics_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new StationInfoAnalytics_Factory(analyticsStatSenderProvider);
  }

  /**
   * Static so a caller that already has a sender can build the analytics object without a
   * provider.
   */
  public static StationInfoAnalytics newInstance(AnalyticsStatSender analyticsStatSender) {
    return new StationInfoAnalytics(analyticsStatSender);
  }
}
