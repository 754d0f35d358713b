/*
 * Builds MaGareWidgetAnalytics from a single AnalyticsStatSender provider and resolves that
 * provider on each get(). The javax.inject create overload wraps its argument with
 * Providers.asDaggerProvider. The other overload passes its argument straight through, and both
 * reach the same constructor.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MaGareWidgetAnalytics_Factory implements Factory<MaGareWidgetAnalytics> {
  private final Provider<AnalyticsStatSender> analyticsStatsSenderProvider;

  public MaGareWidgetAnalytics_Factory(
      Provider<AnalyticsStatSender> analyticsStatsSenderProvider) {
    this.analyticsStatsSenderProvider = analyticsStatsSenderProvider;
  }

  @Override
  public MaGareWidgetAnalytics get() {
    // Resolves the sender on every call and builds a new MaGareWidgetAnalytics each time.
    return newInstance(analyticsStatsSenderProvider.get());
  }

  public static MaGareWidgetAnalytics_Factory create(
      javax.inject.Provider<AnalyticsStatSender> analyticsStatsSenderProvider) {
    return new MaGareWidgetAnalytics_Factory(Providers.asDaggerProvider(analyticsStatsSenderProvider));
  }

  public static MaGareWidgetAnalytics_Factory create(
      Provider<AnalyticsStatSender> analyticsStatsSenderProvider) {
    return new MaGareWidgetAnalytics_Factory(analyticsStatsSenderProvider);
  }

  /**
   * Static entry point that calls the constructor directly with a sender that is already resolved.
   */
  public static MaGareWidgetAnalytics newInstance(AnalyticsStatSender analyticsStatsSender) {
    return new MaGareWidgetAnalytics(analyticsStatsSender);
  }
}
