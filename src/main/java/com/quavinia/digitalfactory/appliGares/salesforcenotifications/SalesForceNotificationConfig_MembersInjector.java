/*
 * Sets the sharedPreferences field on an existing SalesForceNotificationConfig in one of two ways.
 * It either uses a held provider through injectMembers, or sets the value directly through the
 * static injectSharedPreferences helper, which the config factory also calls.
 */
package com.quavinia.digitalfactory.appliGares.salesforcenotifications;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SalesForceNotificationConfig_MembersInjector implements MembersInjector<SalesForceNotificationConfig> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SalesForceNotificationConfig_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SalesForceNotificationConfig> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SalesForceNotificationConfig_MembersInjector(sharedPreferencesProvider);
  }

  public static MembersInjector<SalesForceNotificationConfig> create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SalesForceNotificationConfig_MembersInjector(Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  @Override
  public void injectMembers(SalesForceNotificationConfig instance) {
    // Reads a fresh value from the provider on each call, so injecting the same object twice can
    // replace its preferences.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SalesForceNotificationConfig instance,
      SharedPreferences sharedPreferences) {
    // Writes the field directly, so the field must be accessible from this package. A null
    // argument is stored as is.
    instance.sharedPreferences = sharedPreferences;
  }
}
