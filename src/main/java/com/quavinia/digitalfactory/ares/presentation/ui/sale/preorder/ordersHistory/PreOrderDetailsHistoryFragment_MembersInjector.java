/*
 * Gives a PreOrderDetailsHistoryFragment a MealListManager taken from a provider when
 * injectMembers runs and written through the static setter, the same way PreOrderActivity's
 * injector sets its own field of that type.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory;

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreOrderDetailsHistoryFragment_MembersInjector implements MembersInjector<PreOrderDetailsHistoryFragment> {
  private final Provider<MealListManager> mealsManagerProvider;

  public PreOrderDetailsHistoryFragment_MembersInjector(
      Provider<MealListManager> mealsManagerProvider) {
    this.mealsManagerProvider = mealsManagerProvider;
  }

  public static MembersInjector<PreOrderDetailsHistoryFragment> create(
      Provider<MealListManager> mealsManagerProvider) {
    return new PreOrderDetailsHistoryFragment_MembersInjector(mealsManagerProvider);
  }

  @Override
  public void injectMembers(PreOrderDetailsHistoryFragment instance) {
    // The manager is only fetched here, so until injectMembers runs, the fragment's field keeps
    // whatever value it had.
    injectMealsManager(instance, mealsManagerProvider.get());
  }

  public static void injectMealsManager(PreOrderDetailsHistoryFragment instance,
      MealListManager mealsManager) {
    instance.mealsManager = mealsManager;
  }
}
