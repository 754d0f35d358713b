/*
 * Builds JourneyStopAnalytics objects from a provider of AnalyticsStatSender. The factory stores
 * only that provider. Each get() asks the provider for a sender and passes it to newInstance,
 * which calls the constructor. The two static create overloads differ only in the provider type
 * they accept; the javax.inject form is wrapped before it is stored.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class JourneyStopAnalytics_Factory implements Factory<JourneyStopAnalytics> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public JourneyStopAnalytics_Factory(Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public JourneyStopAnalytics get() {
    // Nothing is cached here: every call constructs a new JourneyStopAnalytics with whatever
    // sender the provider yields.
    return newInstance(analyticsStatSenderProvider.get());
  }

  public static JourneyStopAnalytics_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new JourneyStopAnalytics_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static JourneyStopAnalytics_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new JourneyStopAnalytics_Factory(analyticsStatSenderProvider);
  }

  public static JourneyStopAnalytics newInstance(AnalyticsStatSender analyticsStatSender) {
    return new JourneyStopAnalytics(analyticsStatSender);
  }
}
