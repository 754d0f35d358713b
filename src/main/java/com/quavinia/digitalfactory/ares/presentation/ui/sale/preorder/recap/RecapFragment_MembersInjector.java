/*
 * Supplies a RecapFragment with an OrderRecapViewModel and a MealListManager. Both providers are
 * fixed at construction, and create only forwards to the constructor. injectMembers pulls one
 * value from each provider, view model first, then writes them with the two static setters.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap;

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecapFragment_MembersInjector implements MembersInjector<RecapFragment> {
  private final Provider<OrderRecapViewModel> viewModelProvider;

  private final Provider<MealListManager> mealManagerProvider;

  public RecapFragment_MembersInjector(Provider<OrderRecapViewModel> viewModelProvider,
      Provider<MealListManager> mealManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mealManagerProvider = mealManagerProvider;
  }

  public static MembersInjector<RecapFragment> create(
      Provider<OrderRecapViewModel> viewModelProvider,
      Provider<MealListManager> mealManagerProvider) {
    return new RecapFragment_MembersInjector(viewModelProvider, mealManagerProvider);
  }

  @Override
  public void injectMembers(RecapFragment instance) {
    // Each get happens on every injection and nothing here caches the value, so any reuse across
    // fragments depends on the provider itself.
    injectViewModel(instance, viewModelProvider.get());
    injectMealManager(instance, mealManagerProvider.get());
  }

  public static void injectViewModel(RecapFragment instance, OrderRecapViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMealManager(RecapFragment instance, MealListManager mealManager) {
    instance.mealManager = mealManager;
  }
}
