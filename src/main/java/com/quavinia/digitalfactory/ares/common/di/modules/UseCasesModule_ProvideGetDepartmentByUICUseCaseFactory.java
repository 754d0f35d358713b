/*
 * Builds GetDepartmentByUICUseCase on demand: get() pulls a PoiRepository from its provider,
 * passes it to UseCasesModule.provideGetDepartmentByUICUseCase and returns the non-null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiDetails.GetDepartmentByUICUseCase;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetDepartmentByUICUseCaseFactory implements Factory<GetDepartmentByUICUseCase> {
  private final UseCasesModule module;

  /**
   * Resolved lazily: it is consulted only when get() runs, not at construction.
   */
  private final Provider<PoiRepository> repositoryProvider;

  public UseCasesModule_ProvideGetDepartmentByUICUseCaseFactory(UseCasesModule module,
      Provider<PoiRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDepartmentByUICUseCase get() {
    // If the provider throws, the module method is never reached. If the module returns null,
    // checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetDepartmentByUICUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetDepartmentByUICUseCase> create(UseCasesModule module,
      Provider<PoiRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetDepartmentByUICUseCaseFactory(module, repositoryProvider);
  }
}
