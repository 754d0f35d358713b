/*
 * Wires GetStationsFromRepoUseCase to a StartupNetworkRepository: get() fetches the repository
 * from its provider and hands it to UseCasesModule.provideGetStationsFromRepoUseCase. Nothing
 * beyond the module and the provider is stored, so results are not reused across calls.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.startup.GetStationsFromRepoUseCase;
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetStationsFromRepoUseCaseFactory implements Factory<GetStationsFromRepoUseCase> {
  private final UseCasesModule module;

  /**
   * Consulted only inside get(), so creating this factory does not itself obtain a repository.
   */
  private final Provider<StartupNetworkRepository> startupNetworkRepositoryProvider;

  public UseCasesModule_ProvideGetStationsFromRepoUseCaseFactory(UseCasesModule module,
      Provider<StartupNetworkRepository> startupNetworkRepositoryProvider) {
    this.module = module;
    this.startupNetworkRepositoryProvider = startupNetworkRepositoryProvider;
  }

  @Override
  public GetStationsFromRepoUseCase get() {
    // Each call returns the module's result for that call; null is turned into
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideGetStationsFromRepoUseCase(startupNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStationsFromRepoUseCase> create(UseCasesModule module,
      Provider<StartupNetworkRepository> startupNetworkRepositoryProvider) {
    return new UseCasesModule_ProvideGetStationsFromRepoUseCaseFactory(module, startupNetworkRepositoryProvider);
  }
}
