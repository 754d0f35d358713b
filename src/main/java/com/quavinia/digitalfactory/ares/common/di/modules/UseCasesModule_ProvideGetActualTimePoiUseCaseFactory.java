/*
 * Supplies a GetActualTimePoiUseCase to Dagger through the module's no-argument
 * provideGetActualTimePoiUseCase, rejecting a null result on each get.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideGetActualTimePoiUseCaseFactory implements Factory<GetActualTimePoiUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideGetActualTimePoiUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public GetActualTimePoiUseCase get() {
    // With no dependencies to resolve, get is just the module call plus the null check, which
    // throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(module.provideGetActualTimePoiUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetActualTimePoiUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideGetActualTimePoiUseCaseFactory(module);
  }
}
