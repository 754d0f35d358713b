/*
 * Provides GetNearestStationsUseCase by handing a StationLocalRepository from
 * localRepositoryProvider to UseCasesModule.provideGetNearestStationsUseCase and returning the
 * non-null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.station.GetNearestStationsUseCase;
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetNearestStationsUseCaseFactory implements Factory<GetNearestStationsUseCase> {
  private final UseCasesModule module;

  /**
   * Source of the local repository, consulted once per get() call.
   */
  private final Provider<StationLocalRepository> localRepositoryProvider;

  public UseCasesModule_ProvideGetNearestStationsUseCaseFactory(UseCasesModule module,
      Provider<StationLocalRepository> localRepositoryProvider) {
    this.module = module;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GetNearestStationsUseCase get() {
    // Two get() calls mean two provider lookups and two module calls; any reuse comes from the
    // provider or the module, not from this class. A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetNearestStationsUseCase(localRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetNearestStationsUseCase> create(UseCasesModule module,
      Provider<StationLocalRepository> localRepositoryProvider) {
    return new UseCasesModule_ProvideGetNearestStationsUseCaseFactory(module, localRepositoryProvider);
  }
}
