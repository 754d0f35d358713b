/*
 * Sets the view model and stat sender fields of an existing BookingConfirmationFragment. The
 * constructor, or create, stores two Providers. injectMembers pulls one value from each Provider
 * and passes it to a static setter that assigns the field. Each setter can also be used alone.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation;

import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingConfirmationFragment_MembersInjector implements MembersInjector<BookingConfirmationFragment> {
  private final Provider<RestaurantConfirmationViewModel> viewModelProvider;

  private final Provider<StatSender> statSenderProvider;

  /**
   * The Providers are stored as given, with no null check, so a bad argument only shows up when
   * injectMembers runs.
   */
  public BookingConfirmationFragment_MembersInjector(
      Provider<RestaurantConfirmationViewModel> viewModelProvider,
      Provider<StatSender> statSenderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.statSenderProvider = statSenderProvider;
  }

  public static MembersInjector<BookingConfirmationFragment> create(
      Provider<RestaurantConfirmationViewModel> viewModelProvider,
      Provider<StatSender> statSenderProvider) {
    return new BookingConfirmationFragment_MembersInjector(viewModelProvider, statSenderProvider);
  }

  @Override
  public void injectMembers(BookingConfirmationFragment instance) {
    // The view model is set before the stat sender. If getting the view model throws, the stat
    // sender field is never assigned.
    injectViewModel(instance, viewModelProvider.get());
    injectStatSender(instance, statSenderProvider.get());
  }

  /**
   * This is a plain field write, and the field must stay non-private for this package-level access
   * to compile.
   */
  public static void injectViewModel(BookingConfirmationFragment instance,
      RestaurantConfirmationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectStatSender(BookingConfirmationFragment instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
