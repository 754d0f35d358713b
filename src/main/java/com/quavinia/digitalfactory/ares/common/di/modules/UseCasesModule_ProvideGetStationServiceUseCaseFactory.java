/*
 * Assembles GetStationUseCase from two sources, a StationRepository and a StationLocalRepository,
 * each drawn from its own provider and passed to UseCasesModule.provideGetStationServiceUseCase.
 * Both providers are read on every get() call, and no result is kept between calls.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.station.GetStationUseCase;
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;
import com.quavinia.digitalfactory.ares.domain.station.StationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetStationServiceUseCaseFactory implements Factory<GetStationUseCase> {
  private final UseCasesModule module;

  private final Provider<StationRepository> repositoryProvider;

  /**
   * Kept separate from repositoryProvider; its value goes to the module's second parameter.
   */
  private final Provider<StationLocalRepository> localRepositoryProvider;

  public UseCasesModule_ProvideGetStationServiceUseCaseFactory(UseCasesModule module,
      Provider<StationRepository> repositoryProvider,
      Provider<StationLocalRepository> localRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GetStationUseCase get() {
    // Java evaluates arguments left to right, so repositoryProvider is asked first and
    // localRepositoryProvider second. If the first throws, the second is never read and the module
    // is not called.
    return Preconditions.checkNotNull(module.provideGetStationServiceUseCase(repositoryProvider.get(), localRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStationUseCase> create(UseCasesModule module,
      Provider<StationRepository> repositoryProvider,
      Provider<StationLocalRepository> localRepositoryProvider) {
    return new UseCasesModule_ProvideGetStationServiceUseCaseFactory(module, repositoryProvider, localRepositoryProvider);
  }
}
