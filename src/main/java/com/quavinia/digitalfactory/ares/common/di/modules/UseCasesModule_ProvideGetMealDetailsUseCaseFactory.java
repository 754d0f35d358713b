/*
 * Builds GetMealDetailsUseCase on request. get() resolves a MealsRepository from
 * mealsRepositoryProvider and hands it to UseCasesModule.provideGetMealDetailsUseCase, returning
 * only a non-null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetMealDetailsUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetMealDetailsUseCaseFactory implements Factory<GetMealDetailsUseCase> {
  private final UseCasesModule module;

  /**
   * Not resolved in the constructor, so no repository is requested before the first get() call.
   */
  private final Provider<MealsRepository> mealsRepositoryProvider;

  public UseCasesModule_ProvideGetMealDetailsUseCaseFactory(UseCasesModule module,
      Provider<MealsRepository> mealsRepositoryProvider) {
    this.module = module;
    this.mealsRepositoryProvider = mealsRepositoryProvider;
  }

  @Override
  public GetMealDetailsUseCase get() {
    // Every call repeats both the lookup and the module call. checkNotNull throws
    // NullPointerException when the module returns null.
    return Preconditions.checkNotNull(
        module.provideGetMealDetailsUseCase(mealsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMealDetailsUseCase> create(UseCasesModule module,
      Provider<MealsRepository> mealsRepositoryProvider) {
    return new UseCasesModule_ProvideGetMealDetailsUseCaseFactory(module, mealsRepositoryProvider);
  }
}
