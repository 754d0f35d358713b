/*
 * Provides GetStationDetailsLocalUseCase by passing a StationDetailsLocalRepository from its
 * provider to UseCasesModule.provideGetStationsDetailsLocalUseCase. The module and the provider
 * are fixed at construction, and each get() repeats both steps.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetStationsDetailsLocalUseCaseFactory implements Factory<GetStationDetailsLocalUseCase> {
  private final UseCasesModule module;

  /**
   * Read lazily in get(). Whether repeated reads return the same repository depends on how this
   * provider is bound.
   */
  private final Provider<StationDetailsLocalRepository> repositoryProvider;

  public UseCasesModule_ProvideGetStationsDetailsLocalUseCaseFactory(UseCasesModule module,
      Provider<StationDetailsLocalRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStationDetailsLocalUseCase get() {
    // A null from the module ends in NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideGetStationsDetailsLocalUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStationDetailsLocalUseCase> create(UseCasesModule module,
      Provider<StationDetailsLocalRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetStationsDetailsLocalUseCaseFactory(module, repositoryProvider);
  }
}
