/*
 * Assigns a BookingRecapViewModel and a StatSender to the matching fields of an existing
 * BookingRecapFragment. It holds one Provider for each, and injectMembers reads them in order. The
 * static setters perform the actual writes and are open to direct use.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap;

import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingRecapFragment_MembersInjector implements MembersInjector<BookingRecapFragment> {
  private final Provider<BookingRecapViewModel> viewModelProvider;

  private final Provider<StatSender> statSenderProvider;

  public BookingRecapFragment_MembersInjector(Provider<BookingRecapViewModel> viewModelProvider,
      Provider<StatSender> statSenderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.statSenderProvider = statSenderProvider;
  }

  /**
   * Does the same as the constructor, but returns the result as the MembersInjector interface
   * type.
   */
  public static MembersInjector<BookingRecapFragment> create(
      Provider<BookingRecapViewModel> viewModelProvider, Provider<StatSender> statSenderProvider) {
    return new BookingRecapFragment_MembersInjector(viewModelProvider, statSenderProvider);
  }

  @Override
  public void injectMembers(BookingRecapFragment instance) {
    // Each call to injectMembers calls get on both Providers again. Whether that yields a fresh
    // object or a shared one depends on how each Provider was built.
    injectViewModel(instance, viewModelProvider.get());
    injectStatSender(instance, statSenderProvider.get());
  }

  public static void injectViewModel(BookingRecapFragment instance,
      BookingRecapViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectStatSender(BookingRecapFragment instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
