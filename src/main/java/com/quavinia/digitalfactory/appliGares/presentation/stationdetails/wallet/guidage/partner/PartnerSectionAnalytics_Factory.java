/*
 * Creates PartnerSectionAnalytics instances for Dagger. get() asks the stored provider for an
 * AnalyticsStatSender and passes it to newInstance, which calls the constructor. The create
 * overloads accept either a javax.inject or a Dagger provider; a javax.inject provider is wrapped
 * first.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PartnerSectionAnalytics_Factory implements Factory<PartnerSectionAnalytics> {
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public PartnerSectionAnalytics_Factory(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public PartnerSectionAnalytics get() {
    // Builds a new analytics object per call; any sharing happens only in the sender provider.
    return newInstance(analyticsStatSenderProvider.get());
  }

  public static PartnerSectionAnalytics_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new PartnerSectionAnalytics_Factory(Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static PartnerSectionAnalytics_Factory create(
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    return new PartnerSectionAnalytics_Factory(analyticsStatSenderProvider);
  }

  /**
   * Lets a caller that already holds a sender build the object without going through a provider.
   */
  public static PartnerSectionAnalytics newInstance(AnalyticsStatSender analyticsStatSender) {
    return new PartnerSectionAnalytics(analyticsStatSender);
  }
}
