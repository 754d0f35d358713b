/*
 * Fills the SharedPreferences and StatSender fields of an existing OnBoardingActivity. It keeps
 * one Provider per field. injectMembers reads them in order and passes each value to a static
 * setter that writes the field directly. No view model or presenter is set here.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.onboarding;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StatSender> statSenderProvider;

  public OnBoardingActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StatSender> statSenderProvider) {
    return new OnBoardingActivity_MembersInjector(sharedPreferencesProvider, statSenderProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // Preferences are set before the stat sender. An exception from the first Provider stops the
    // second field from being set.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStatSender(instance, statSenderProvider.get());
  }

  /**
   * This direct field write depends on the field being visible from this package, and a null
   * argument is stored as is.
   */
  public static void injectSharedPreferences(OnBoardingActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectStatSender(OnBoardingActivity instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
