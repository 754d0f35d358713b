/*
 * Connects UseCasesModule.provideGetVenueByIdUseCase to a PellatroRepository provider so the use
 * case can be requested through Dagger's Factory interface. The module and the provider are fixed
 * at construction. get() reads the provider before calling the module, so a provider failure means
 * the module is never reached.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetVenueByIdUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out GetVenueByIdUseCase instances built on PellatroRepository. Nothing is cached between
 * calls.
 */
public final class UseCasesModule_ProvideGetVenueByIdUseCaseFactory implements Factory<GetVenueByIdUseCase> {
  private final UseCasesModule module;

  /**
   * A Provider rather than a repository, so construction does not trigger a lookup.
   */
  private final Provider<PellatroRepository> repositoryProvider;

  public UseCasesModule_ProvideGetVenueByIdUseCaseFactory(UseCasesModule module,
      Provider<PellatroRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVenueByIdUseCase get() {
    // PellatroRepository is requested from its provider each time. A null module result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideGetVenueByIdUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with no null checks.
   */
  public static Factory<GetVenueByIdUseCase> create(UseCasesModule module,
      Provider<PellatroRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetVenueByIdUseCaseFactory(module, repositoryProvider);
  }
}
