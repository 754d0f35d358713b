/*
 * Supplies GetStationByDeliveyPointUseCase by handing a StationLocalRepository, fetched from its
 * provider, to UseCasesModule.provideGetStationByDeliveryPointUseCase. Both collaborators are
 * stored at construction, and each get() call repeats the repository lookup and the module call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.station.GetStationByDeliveyPointUseCase;
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetStationByDeliveryPointUseCaseFactory implements Factory<GetStationByDeliveyPointUseCase> {
  private final UseCasesModule module;

  /**
   * Queried inside get() rather than in the constructor, so the repository is only obtained when a
   * use case is actually requested.
   */
  private final Provider<StationLocalRepository> repositoryProvider;

  public UseCasesModule_ProvideGetStationByDeliveryPointUseCaseFactory(UseCasesModule module,
      Provider<StationLocalRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStationByDeliveyPointUseCase get() {
    return Preconditions.checkNotNull(module.provideGetStationByDeliveryPointUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; nulls are not checked here.
   */
  public static Factory<GetStationByDeliveyPointUseCase> create(UseCasesModule module,
      Provider<StationLocalRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetStationByDeliveryPointUseCaseFactory(module, repositoryProvider);
  }
}
