/*
 * Fills the sharedPreferences field of a SplashActivity from a stored provider. injectMembers
 * resolves the provider and hands the value to the static injectSharedPreferences, which does the
 * actual field write.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SplashActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashActivity_MembersInjector(sharedPreferencesProvider);
  }

  public static MembersInjector<SplashActivity> create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashActivity_MembersInjector(Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Resolves the provider on each injection, so a new activity instance gets whatever value the
    // provider returns at that time.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Writes directly to the field, so SplashActivity must keep sharedPreferences non-private and
   * non-final in the same package.
   */
  public static void injectSharedPreferences(SplashActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
