/*
 * Supplies a GetAllMealsUseCase to Dagger by feeding a MealsRepository from the provider into the
 * module's provideGetAllMealsUseCase on each get, rejecting a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAllMealsUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAllMealsUseCaseFactory implements Factory<GetAllMealsUseCase> {
  private final UseCasesModule module;

  /**
   * Resolved only inside get, so constructing this factory does not touch the repository.
   */
  private final Provider<MealsRepository> repositoryProvider;

  public UseCasesModule_ProvideGetAllMealsUseCaseFactory(UseCasesModule module,
      Provider<MealsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllMealsUseCase get() {
    // checkNotNull hands back the module's result when it is non-null, and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetAllMealsUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAllMealsUseCase> create(UseCasesModule module,
      Provider<MealsRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetAllMealsUseCaseFactory(module, repositoryProvider);
  }
}
