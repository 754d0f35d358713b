/*
 * Supplies a GetAllDaysUseCase to Dagger by feeding a DaysRepository from the provider into the
 * module's provideDaysUseCase on every get, and rejecting a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.GetAllDaysUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDaysUseCaseFactory implements Factory<GetAllDaysUseCase> {
  private final UseCasesModule module;

  /**
   * Resolved lazily, once per get call, so this factory holds no repository itself.
   */
  private final Provider<DaysRepository> repositoryProvider;

  public UseCasesModule_ProvideDaysUseCaseFactory(UseCasesModule module,
      Provider<DaysRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllDaysUseCase get() {
    // checkNotNull returns the module's result unchanged when it is non-null, and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDaysUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAllDaysUseCase> create(UseCasesModule module,
      Provider<DaysRepository> repositoryProvider) {
    return new UseCasesModule_ProvideDaysUseCaseFactory(module, repositoryProvider);
  }
}
