/*
 * Gives a PreOrderValidationFragment its mealsManager, reading one value from the stored provider
 * on each injectMembers call and writing it with the static injectMealsManager.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation;

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreOrderValidationFragment_MembersInjector implements MembersInjector<PreOrderValidationFragment> {
  private final Provider<MealListManager> mealsManagerProvider;

  public PreOrderValidationFragment_MembersInjector(
      Provider<MealListManager> mealsManagerProvider) {
    this.mealsManagerProvider = mealsManagerProvider;
  }

  public static MembersInjector<PreOrderValidationFragment> create(
      Provider<MealListManager> mealsManagerProvider) {
    return new PreOrderValidationFragment_MembersInjector(mealsManagerProvider);
  }

  @Override
  public void injectMembers(PreOrderValidationFragment instance) {
    injectMealsManager(instance, mealsManagerProvider.get());
  }

  /**
   * Public and static, so callers holding a MealListManager can set the field directly with no
   * provider; the value is stored as passed, without a null check.
   */
  public static void injectMealsManager(PreOrderValidationFragment instance,
      MealListManager mealsManager) {
    instance.mealsManager = mealsManager;
  }
}
