/*
 * Supplies GetStationDetailsNetworkUseCase, built by
 * UseCasesModule.provideGetStationsDetailsNetworkUseCase from a StationDetailsNetworkRepository
 * fetched through a provider. The class stores only those two references and does the lookup and
 * the module call anew on every get().
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetStationsDetailsNetworkUseCaseFactory implements Factory<GetStationDetailsNetworkUseCase> {
  private final UseCasesModule module;

  private final Provider<StationDetailsNetworkRepository> repositoryProvider;

  public UseCasesModule_ProvideGetStationsDetailsNetworkUseCaseFactory(UseCasesModule module,
      Provider<StationDetailsNetworkRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStationDetailsNetworkUseCase get() {
    // If the provider throws, the module method never runs. If the module returns null,
    // NullPointerException is thrown instead of returning it.
    return Preconditions.checkNotNull(module.provideGetStationsDetailsNetworkUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the Factory interface type.
   */
  public static Factory<GetStationDetailsNetworkUseCase> create(UseCasesModule module,
      Provider<StationDetailsNetworkRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetStationsDetailsNetworkUseCaseFactory(module, repositoryProvider);
  }
}
