/*
 * Builds a BookingRecapViewModel by taking a GetStationRestaurantsUseCase from its provider and
 * passing it to the module's provideBookingRecapViewModel. The factory stores the provider rather
 * than a use case, so resolution waits until get() is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideBookingRecapViewModelFactory implements Factory<BookingRecapViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider;

  public ViewModelsModule_ProvideBookingRecapViewModelFactory(ViewModelsModule module,
      Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider) {
    this.module = module;
    this.getStationRestaurantsUseCaseProvider = getStationRestaurantsUseCaseProvider;
  }

  @Override
  public BookingRecapViewModel get() {
    // Every call resolves the use case again and asks the module for a result; nothing is cached
    // here. A null view model raises NullPointerException.
    return Preconditions.checkNotNull(module.provideBookingRecapViewModel(getStationRestaurantsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookingRecapViewModel> create(ViewModelsModule module,
      Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider) {
    return new ViewModelsModule_ProvideBookingRecapViewModelFactory(module, getStationRestaurantsUseCaseProvider);
  }
}
