/*
 * Supplies a GetFilteredPoiUseCase to Dagger by calling the module's no-argument
 * provideFilteredPoiUseCase on each get and rejecting a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideFilteredPoiUseCaseFactory implements Factory<GetFilteredPoiUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideFilteredPoiUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public GetFilteredPoiUseCase get() {
    // No providers are involved, so the module alone decides how the use case is built. A null
    // makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideFilteredPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFilteredPoiUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideFilteredPoiUseCaseFactory(module);
  }
}
