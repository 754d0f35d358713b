/*
 * Supplies a GetCategoriesByMomentsUseCase to Dagger by calling the module's no-argument
 * provideGetCategoriesByMomentsUseCaseUseCase on each get and rejecting a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetCategoriesByMomentsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideGetCategoriesByMomentsUseCaseUseCaseFactory implements Factory<GetCategoriesByMomentsUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideGetCategoriesByMomentsUseCaseUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public GetCategoriesByMomentsUseCase get() {
    // No dependency is resolved here. Building is left wholly to the module, and a null result
    // makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetCategoriesByMomentsUseCaseUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCategoriesByMomentsUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideGetCategoriesByMomentsUseCaseUseCaseFactory(module);
  }
}
