/*
 * Supplies GetMomentUseCase by taking a StationDetailsLocalRepository from its provider and
 * passing it to UseCasesModule.provideGetMomentUseCase, throwing instead of returning null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetMomentUseCaseFactory implements Factory<GetMomentUseCase> {
  private final UseCasesModule module;

  /**
   * The factories for GetMomentsUseCase and GetMomentsByCategoryUseCase request the same
   * repository type. Whether they share one instance depends on the provider passed in.
   */
  private final Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider;

  public UseCasesModule_ProvideGetMomentUseCaseFactory(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    this.module = module;
    this.stationDetailsLocalRepositoryProvider = stationDetailsLocalRepositoryProvider;
  }

  @Override
  public GetMomentUseCase get() {
    // The lookup happens on every get(), before the module method runs.
    return Preconditions.checkNotNull(
        module.provideGetMomentUseCase(stationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor; both arguments are stored as given.
   */
  public static Factory<GetMomentUseCase> create(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    return new UseCasesModule_ProvideGetMomentUseCaseFactory(module, stationDetailsLocalRepositoryProvider);
  }
}
