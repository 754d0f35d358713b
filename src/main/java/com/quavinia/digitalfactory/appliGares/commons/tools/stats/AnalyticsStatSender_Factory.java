/*
 * Builds AnalyticsStatSender objects from SharedPreferences and a Context. The two values come
 * from separate providers that are read on each get() and handed to newInstance. newInstance
 * passes them to the constructor in that order, preferences first and then the context. The two
 * create overloads differ only in whether javax.inject providers must first be wrapped as Dagger
 * providers.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnalyticsStatSender_Factory implements Factory<AnalyticsStatSender> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> applicationContextProvider;

  public AnalyticsStatSender_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> applicationContextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Reads both providers on every call and builds a new sender each time, with no caching in this
   * factory.
   */
  @Override
  public AnalyticsStatSender get() {
    return newInstance(sharedPreferencesProvider.get(), applicationContextProvider.get());
  }

  /**
   * Wraps both javax.inject providers with Providers.asDaggerProvider before storing them.
   */
  public static AnalyticsStatSender_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<Context> applicationContextProvider) {
    return new AnalyticsStatSender_Factory(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(applicationContextProvider));
  }

  public static AnalyticsStatSender_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> applicationContextProvider) {
    return new AnalyticsStatSender_Factory(sharedPreferencesProvider, applicationContextProvider);
  }

  /**
   * The parameter order here must match the AnalyticsStatSender constructor, because both
   * arguments are passed through positionally.
   */
  public static AnalyticsStatSender newInstance(SharedPreferences sharedPreferences,
      Context applicationContext) {
    return new AnalyticsStatSender(sharedPreferences, applicationContext);
  }
}
