/*
 * Fills three fields of an existing RestaurantBookingFragment through Dagger's MembersInjector
 * contract. The constructor, or create, keeps one Provider per dependency. injectMembers then asks
 * each Provider for a value and hands it to a static setter that writes the matching field
 * directly. The static setters can also be called on their own to set a single field without
 * touching the others.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantBookingFragment_MembersInjector implements MembersInjector<RestaurantBookingFragment> {
  private final Provider<RestaurantBookingViewModel> viewModelProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StatSender> statSenderProvider;

  public RestaurantBookingFragment_MembersInjector(Provider<RestaurantBookingViewModel> viewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<StatSender> statSenderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.statSenderProvider = statSenderProvider;
  }

  public static MembersInjector<RestaurantBookingFragment> create(
      Provider<RestaurantBookingViewModel> viewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<StatSender> statSenderProvider) {
    return new RestaurantBookingFragment_MembersInjector(viewModelProvider, sharedPreferencesProvider, statSenderProvider);
  }

  @Override
  public void injectMembers(RestaurantBookingFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectStatSender(instance, statSenderProvider.get());
  }

  /**
   * Assigns the field with no null check, so passing null leaves the field null. The field has to
   * be reachable from this package, so making it private would break this assignment.
   */
  public static void injectViewModel(RestaurantBookingFragment instance,
      RestaurantBookingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectSharedPreferences(RestaurantBookingFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectStatSender(RestaurantBookingFragment instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
