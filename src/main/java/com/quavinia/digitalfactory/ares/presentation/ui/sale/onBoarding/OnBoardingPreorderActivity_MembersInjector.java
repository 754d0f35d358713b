/*
 * Supplies an OnBoardingPreorderActivity with its SharedPreferences and StatSender after the
 * activity exists. Both providers are held from construction, and each injectMembers call reads
 * them and passes the values to the two static setters, preferences first.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingPreorderActivity_MembersInjector implements MembersInjector<OnBoardingPreorderActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StatSender> statSenderProvider;

  public OnBoardingPreorderActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
  }

  public static MembersInjector<OnBoardingPreorderActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider) {
    return new OnBoardingPreorderActivity_MembersInjector(sharedPreferencesProvider, statSenderProvider);
  }

  @Override
  public void injectMembers(OnBoardingPreorderActivity instance) {
    // Each get happens per call, so a provider that fails throws here and leaves the fields set so
    // far in place: a failing stat sender provider still leaves the preferences assigned.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStatSender(instance, statSenderProvider.get());
  }

  public static void injectSharedPreferences(OnBoardingPreorderActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * No null check, so any value given, null included, becomes the field.
   */
  public static void injectStatSender(OnBoardingPreorderActivity instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
