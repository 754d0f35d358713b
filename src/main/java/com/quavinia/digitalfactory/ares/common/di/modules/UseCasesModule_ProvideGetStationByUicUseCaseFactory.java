/*
 * Produces GetStationByUicUseCase instances by passing a StationRepository from its provider into
 * UseCasesModule.provideGetStationByUicUseCase. The factory keeps only the module and the
 * provider, so each get() yields whatever the module returns for that call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.station.GetStationByUicUseCase;
import com.quavinia.digitalfactory.ares.domain.station.StationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetStationByUicUseCaseFactory implements Factory<GetStationByUicUseCase> {
  private final UseCasesModule module;

  private final Provider<StationRepository> repositoryProvider;

  public UseCasesModule_ProvideGetStationByUicUseCaseFactory(UseCasesModule module,
      Provider<StationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStationByUicUseCase get() {
    // The provider is read before the module method runs, so an exception from the provider means
    // the module is never called.
    return Preconditions.checkNotNull(module.provideGetStationByUicUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStationByUicUseCase> create(UseCasesModule module,
      Provider<StationRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetStationByUicUseCaseFactory(module, repositoryProvider);
  }
}
