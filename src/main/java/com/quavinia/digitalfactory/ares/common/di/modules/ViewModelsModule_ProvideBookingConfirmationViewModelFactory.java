/*
 * Builds a RestaurantConfirmationViewModel for Dagger from six use cases: booking a table,
 * validating the booking form, getting station restaurants, and validating the client's name,
 * phone and mail. Each dependency is held as a Provider and resolved only when get() runs, so
 * constructing this factory creates no use case. get() pulls one instance from each provider and
 * passes all six, in a fixed order, to the module's provideBookingConfirmationViewModel.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.restaurants.BookRestaurantTableUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateBookingFormUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientMailUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientNameUseCase;
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientPhoneUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.RestaurantConfirmationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideBookingConfirmationViewModelFactory implements Factory<RestaurantConfirmationViewModel> {
  private final ViewModelsModule module;

  /**
   * Providers are kept instead of instances, so each get() asks them again. Whether that yields a
   * shared or a fresh object depends on the binding behind each provider.
   */
  private final Provider<BookRestaurantTableUseCase> bookRestaurantTableUseCaseProvider;

  private final Provider<ValidateBookingFormUseCase> validateBookingFormUseCaseProvider;

  private final Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider;

  private final Provider<ValidateClientNameUseCase> validateClientNameUseCaseProvider;

  private final Provider<ValidateClientPhoneUseCase> validateClientPhoneUseCaseProvider;

  private final Provider<ValidateClientMailUseCase> validateClientMailUseCaseProvider;

  /**
   * The six providers all have different types, so passing them in the wrong order fails to
   * compile rather than silently wiring the wrong use case. The constructor only stores them.
   */
  public ViewModelsModule_ProvideBookingConfirmationViewModelFactory(ViewModelsModule module,
      Provider<BookRestaurantTableUseCase> bookRestaurantTableUseCaseProvider,
      Provider<ValidateBookingFormUseCase> validateBookingFormUseCaseProvider,
      Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider,
      Provider<ValidateClientNameUseCase> validateClientNameUseCaseProvider,
      Provider<ValidateClientPhoneUseCase> validateClientPhoneUseCaseProvider,
      Provider<ValidateClientMailUseCase> validateClientMailUseCaseProvider) {
    this.module = module;
    this.bookRestaurantTableUseCaseProvider = bookRestaurantTableUseCaseProvider;
    this.validateBookingFormUseCaseProvider = validateBookingFormUseCaseProvider;
    this.getStationRestaurantsUseCaseProvider = getStationRestaurantsUseCaseProvider;
    this.validateClientNameUseCaseProvider = validateClientNameUseCaseProvider;
    this.validateClientPhoneUseCaseProvider = validateClientPhoneUseCaseProvider;
    this.validateClientMailUseCaseProvider = validateClientMailUseCaseProvider;
  }

  @Override
  public RestaurantConfirmationViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order: booking,
    // form, restaurants, name, phone, mail. An exception from an earlier provider skips the later
    // ones, and a null view model throws NullPointerException.
    return Preconditions.checkNotNull(module.provideBookingConfirmationViewModel(bookRestaurantTableUseCaseProvider.get(), validateBookingFormUseCaseProvider.get(), getStationRestaurantsUseCaseProvider.get(), validateClientNameUseCaseProvider.get(), validateClientPhoneUseCaseProvider.get(), validateClientMailUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestaurantConfirmationViewModel> create(ViewModelsModule module,
      Provider<BookRestaurantTableUseCase> bookRestaurantTableUseCaseProvider,
      Provider<ValidateBookingFormUseCase> validateBookingFormUseCaseProvider,
      Provider<GetStationRestaurantsUseCase> getStationRestaurantsUseCaseProvider,
      Provider<ValidateClientNameUseCase> validateClientNameUseCaseProvider,
      Provider<ValidateClientPhoneUseCase> validateClientPhoneUseCaseProvider,
      Provider<ValidateClientMailUseCase> validateClientMailUseCaseProvider) {
    // Forwards the seven arguments unchanged to the constructor. No provider is invoked yet.
    return new ViewModelsModule_ProvideBookingConfirmationViewModelFactory(module, bookRestaurantTableUseCaseProvider, validateBookingFormUseCaseProvider, getStationRestaurantsUseCaseProvider, validateClientNameUseCaseProvider, validateClientPhoneUseCaseProvider, validateClientMailUseCaseProvider);
  }
}
