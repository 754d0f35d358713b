/*
 * Sets two fields on a PreOrderListFragment, its view model and its meal list manager, from
 * providers stored at construction. injectMembers calls the view model provider first and the
 * manager provider second, each once per call. Each value goes through its own public static
 * setter, so a single member can also be set without an injector instance.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList;

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreOrderListFragment_MembersInjector implements MembersInjector<PreOrderListFragment> {
  private final Provider<PreOrderListViewModel> preOrderListViewModelProvider;

  private final Provider<MealListManager> mealManagerProvider;

  public PreOrderListFragment_MembersInjector(
      Provider<PreOrderListViewModel> preOrderListViewModelProvider,
      Provider<MealListManager> mealManagerProvider) {
    this.preOrderListViewModelProvider = preOrderListViewModelProvider;
    this.mealManagerProvider = mealManagerProvider;
  }

  public static MembersInjector<PreOrderListFragment> create(
      Provider<PreOrderListViewModel> preOrderListViewModelProvider,
      Provider<MealListManager> mealManagerProvider) {
    return new PreOrderListFragment_MembersInjector(preOrderListViewModelProvider, mealManagerProvider);
  }

  @Override
  public void injectMembers(PreOrderListFragment instance) {
    injectPreOrderListViewModel(instance, preOrderListViewModelProvider.get());
    // Runs after the view model is stored, so any effect of the manager provider's get comes
    // second.
    injectMealManager(instance, mealManagerProvider.get());
  }

  public static void injectPreOrderListViewModel(PreOrderListFragment instance,
      PreOrderListViewModel preOrderListViewModel) {
    instance.preOrderListViewModel = preOrderListViewModel;
  }

  public static void injectMealManager(PreOrderListFragment instance, MealListManager mealManager) {
    instance.mealManager = mealManager;
  }
}
