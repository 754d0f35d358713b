/*
 * Builds a RestaurantBookingViewModel for Dagger from three use cases: a clients count lookup, the
 * station's restaurants and restaurant availabilities. All three are kept as providers and
 * resolved only inside get(), which hands them to the module's provideBookingViewModel in that
 * fixed order.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideBookingViewModelFactory implements Factory<RestaurantBookingViewModel> {
  private final ViewModelsModule module;

  /**
   * The three provider fields are assigned once in the constructor and read on every get().
   */
  private final Provider<GetRestaurantClientsCountUseCase> getRestaurantClientsCountUseCaseProvider;

  private final Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider;

  private final Provider<GetRestaurantAvailabilitiesUseCase> getRestaurantAvailabilitiesUseCaseProvider;

  /**
   * The three provider types differ, so passing them in the wrong order fails to compile rather
   * than wiring the wrong use case.
   */
  public ViewModelsModule_ProvideBookingViewModelFactory(ViewModelsModule module,
      Provider<GetRestaurantClientsCountUseCase> getRestaurantClientsCountUseCaseProvider,
      Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider,
      Provider<GetRestaurantAvailabilitiesUseCase> getRestaurantAvailabilitiesUseCaseProvider) {
    this.module = module;
    this.getRestaurantClientsCountUseCaseProvider = getRestaurantClientsCountUseCaseProvider;
    this.getStationRestaurantsUseCaseProvider = getStationRestaurantsUseCaseProvider;
    this.getRestaurantAvailabilitiesUseCaseProvider = getRestaurantAvailabilitiesUseCaseProvider;
  }

  @Override
  public RestaurantBookingViewModel get() {
    // Providers are queried left to right: clients count, then restaurants, then availabilities.
    // An exception from one stops the rest, and a null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBookingViewModel(getRestaurantClientsCountUseCaseProvider.get(), getStationRestaurantsUseCaseProvider.get(), getRestaurantAvailabilitiesUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestaurantBookingViewModel> create(ViewModelsModule module,
      Provider<GetRestaurantClientsCountUseCase> getRestaurantClientsCountUseCaseProvider,
      Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider,
      Provider<GetRestaurantAvailabilitiesUseCase> getRestaurantAvailabilitiesUseCaseProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new ViewModelsModule_ProvideBookingViewModelFactory(module, getRestaurantClientsCountUseCaseProvider, getStationRestaurantsUseCaseProvider, getRestaurantAvailabilitiesUseCaseProvider);
  }
}
