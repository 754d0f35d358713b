/*
 * Supplies GetFormattedHoursPoiUseCase from UseCasesModule.provideGetFormattedHoursPoiUseCase.
 * That method takes no dependencies, so the module reference is the only state.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideGetFormattedHoursPoiUseCaseFactory implements Factory<GetFormattedHoursPoiUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideGetFormattedHoursPoiUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public GetFormattedHoursPoiUseCase get() {
    // Each get() calls the module method again; a null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideGetFormattedHoursPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<GetFormattedHoursPoiUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideGetFormattedHoursPoiUseCaseFactory(module);
  }
}
