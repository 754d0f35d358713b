/*
 * Provides GetMomentsByCategoryUseCase. get() fetches a StationDetailsLocalRepository from
 * stationDetailsLocalRepositoryProvider and returns the use case that
 * UseCasesModule.provideGetMomentsByCategoryUseCase builds from it, rejecting null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsByCategoryUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetMomentsByCategoryUseCaseFactory implements Factory<GetMomentsByCategoryUseCase> {
  private final UseCasesModule module;

  private final Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider;

  /**
   * Both arguments are kept as given, so a null module or provider is not detected until get()
   * dereferences it.
   */
  public UseCasesModule_ProvideGetMomentsByCategoryUseCaseFactory(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    this.module = module;
    this.stationDetailsLocalRepositoryProvider = stationDetailsLocalRepositoryProvider;
  }

  @Override
  public GetMomentsByCategoryUseCase get() {
    // Nothing is cached, so each call yields whatever the module method returns for a freshly
    // requested repository. A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetMomentsByCategoryUseCase(stationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMomentsByCategoryUseCase> create(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    return new UseCasesModule_ProvideGetMomentsByCategoryUseCaseFactory(module, stationDetailsLocalRepositoryProvider);
  }
}
