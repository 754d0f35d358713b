/*
 * Supplies GetMomentsUseCase whenever get() is called, by resolving a
 * StationDetailsLocalRepository and passing it to UseCasesModule.provideGetMomentsUseCase,
 * refusing a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetMomentsUseCaseFactory implements Factory<GetMomentsUseCase> {
  private final UseCasesModule module;

  /**
   * Kept as a Provider rather than a repository, so resolution is deferred to get().
   */
  private final Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider;

  public UseCasesModule_ProvideGetMomentsUseCaseFactory(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    this.module = module;
    this.stationDetailsLocalRepositoryProvider = stationDetailsLocalRepositoryProvider;
  }

  @Override
  public GetMomentsUseCase get() {
    // The provider is queried first; if it throws, the module method is not called. A null from
    // the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetMomentsUseCase(stationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path matching the constructor.
   */
  public static Factory<GetMomentsUseCase> create(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    return new UseCasesModule_ProvideGetMomentsUseCaseFactory(module, stationDetailsLocalRepositoryProvider);
  }
}
