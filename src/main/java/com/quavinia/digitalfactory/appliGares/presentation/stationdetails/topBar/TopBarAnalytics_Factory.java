/*
 * Builds TopBarAnalytics objects for Dagger from a single AnalyticsStatSender provider. A create
 * overload stores that provider, and each get() resolves it and passes the sender to newInstance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopBarAnalytics_Factory implements Factory<TopBarAnalytics> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public TopBarAnalytics_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public TopBarAnalytics get() {
    // Produces a new TopBarAnalytics on each call; the sender it receives depends on how
    // AnalyticsStatSender is scoped.
    return newInstance(analyticsStatSenderProvider.get());
  }

  public static TopBarAnalytics_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    // Wraps a javax.inject provider so the stored field is always Dagger's Provider type.
    return new TopBarAnalytics_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static TopBarAnalytics_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new TopBarAnalytics_Factory(analyticsStatSenderProvider);
  }

  public static TopBarAnalytics newInstance(AnalyticsStatSender analyticsStatSender) {
    return new TopBarAnalytics(analyticsStatSender);
  }
}
