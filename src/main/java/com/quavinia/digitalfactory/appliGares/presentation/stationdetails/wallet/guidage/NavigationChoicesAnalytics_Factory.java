/*
 * Builds NavigationChoicesAnalytics objects for Dagger. get() takes an AnalyticsStatSender from
 * the stored provider and hands it to newInstance, which calls the constructor. Either create
 * overload yields the same factory, whether it is given a javax.inject or a Dagger provider.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationChoicesAnalytics_Factory implements Factory<NavigationChoicesAnalytics> {
  /**
   * This provider is consulted on every get() call, so whether the sender is shared or fresh
   * depends only on how this provider is bound.
   */
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public NavigationChoicesAnalytics_Factory(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public NavigationChoicesAnalytics get() {
    // Builds a new analytics object on each call; nothing is cached here.
    return newInstance(analyticsStatSenderProvider.get());
  }

  public static NavigationChoicesAnalytics_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new NavigationChoicesAnalytics_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static NavigationChoicesAnalytics_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new NavigationChoicesAnalytics_Factory(analyticsStatSenderProvider);
  }

  public static NavigationChoicesAnalytics newInstance(AnalyticsStatSender analyticsStatSender) {
    return new NavigationChoicesAnalytics(analyticsStatSender);
  }
}
