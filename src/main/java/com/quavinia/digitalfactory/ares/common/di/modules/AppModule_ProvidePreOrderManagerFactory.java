package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MealListManager that holds the pre-order cart.
 */
public final class AppModule_ProvidePreOrderManagerFactory implements Factory<MealListManager> {
  private final AppModule module;

  public AppModule_ProvidePreOrderManagerFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public MealListManager get() {
    // No provider arguments; every get() calls the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePreOrderManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MealListManager> create(
      AppModule module) {
    return new AppModule_ProvidePreOrderManagerFactory(module);
  }
}
