/*
 * Builds GetPoiMapByIdUseCase objects on request by passing a PellatroRepository from its provider
 * into UseCasesModule.provideGetPoiMapByIdUseCase. The module and the provider are fixed at
 * construction, and the factory itself holds no built use case between calls.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetPoiMapByIdUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetPoiMapByIdUseCaseFactory implements Factory<GetPoiMapByIdUseCase> {
  /**
   * This module's provide method does the actual construction. The field is final, so it is set
   * once in the constructor and never replaced.
   */
  private final UseCasesModule module;

  /**
   * Held as a Provider rather than a repository, so constructing this factory does not itself
   * obtain a repository.
   */
  private final Provider<PellatroRepository> repositoryProvider;

  public UseCasesModule_ProvideGetPoiMapByIdUseCaseFactory(UseCasesModule module,
      Provider<PellatroRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPoiMapByIdUseCase get() {
    // PellatroRepository is requested from its provider on each call. A null result from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetPoiMapByIdUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory so callers see only get().
   */
  public static Factory<GetPoiMapByIdUseCase> create(UseCasesModule module,
      Provider<PellatroRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetPoiMapByIdUseCaseFactory(module, repositoryProvider);
  }
}
