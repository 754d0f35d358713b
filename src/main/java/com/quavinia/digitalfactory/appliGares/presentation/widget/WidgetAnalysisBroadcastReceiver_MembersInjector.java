/*
 * Sets the maGareWidgetAnalytics field of an existing WidgetAnalysisBroadcastReceiver from an
 * AnalyticsStatSender provider. injectMembers resolves the provider and passes the value to the
 * static injectMaGareWidgetAnalytics, which writes the field directly. That direct write is why
 * the field has to be reachable from this package.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WidgetAnalysisBroadcastReceiver_MembersInjector implements MembersInjector<WidgetAnalysisBroadcastReceiver> {
  private final Provider<AnalyticsStatSender> maGareWidgetAnalyticsProvider;

  public WidgetAnalysisBroadcastReceiver_MembersInjector(
      Provider<AnalyticsStatSender> maGareWidgetAnalyticsProvider) {
    this.maGareWidgetAnalyticsProvider = maGareWidgetAnalyticsProvider;
  }

  public static MembersInjector<WidgetAnalysisBroadcastReceiver> create(
      Provider<AnalyticsStatSender> maGareWidgetAnalyticsProvider) {
    return new WidgetAnalysisBroadcastReceiver_MembersInjector(maGareWidgetAnalyticsProvider);
  }

  public static MembersInjector<WidgetAnalysisBroadcastReceiver> create(
      javax.inject.Provider<AnalyticsStatSender> maGareWidgetAnalyticsProvider) {
    return new WidgetAnalysisBroadcastReceiver_MembersInjector(Providers.asDaggerProvider(maGareWidgetAnalyticsProvider));
  }

  @Override
  public void injectMembers(WidgetAnalysisBroadcastReceiver instance) {
    // Resolves the provider on every injection, so each receiver gets whatever instance the
    // provider yields at that moment.
    injectMaGareWidgetAnalytics(instance, maGareWidgetAnalyticsProvider.get());
  }

  public static void injectMaGareWidgetAnalytics(WidgetAnalysisBroadcastReceiver instance,
      AnalyticsStatSender maGareWidgetAnalytics) {
    // Overwrites any value already in the field, so injecting the same receiver twice replaces its
    // sender.
    instance.maGareWidgetAnalytics = maGareWidgetAnalytics;
  }
}
