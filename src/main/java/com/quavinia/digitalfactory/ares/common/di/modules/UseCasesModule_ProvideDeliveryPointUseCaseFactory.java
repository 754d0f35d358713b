/*
 * Supplies a GetDeliveryPointsUseCase to Dagger from two dependencies. get resolves a
 * DeliveryPointsRepository and a StationLocalRepository from their providers and passes them in
 * that order to the module's provideDeliveryPointUseCase, then rejects a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.GetDeliveryPointsUseCase;
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeliveryPointUseCaseFactory implements Factory<GetDeliveryPointsUseCase> {
  private final UseCasesModule module;

  private final Provider<DeliveryPointsRepository> repositoryProvider;

  /**
   * Second dependency. Its position in the constructor, in create and in the module call must stay
   * aligned with the module method's parameter order.
   */
  private final Provider<StationLocalRepository> stationRepositoryProvider;

  public UseCasesModule_ProvideDeliveryPointUseCaseFactory(UseCasesModule module,
      Provider<DeliveryPointsRepository> repositoryProvider,
      Provider<StationLocalRepository> stationRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
  }

  @Override
  public GetDeliveryPointsUseCase get() {
    // Java evaluates the arguments left to right, so the delivery-points provider is queried
    // before the station provider. Both are queried on each call, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeliveryPointUseCase(repositoryProvider.get(), stationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetDeliveryPointsUseCase> create(UseCasesModule module,
      Provider<DeliveryPointsRepository> repositoryProvider,
      Provider<StationLocalRepository> stationRepositoryProvider) {
    // Mirrors the constructor argument for argument, and gives callers a static way to obtain the
    // factory.
    return new UseCasesModule_ProvideDeliveryPointUseCaseFactory(module, repositoryProvider, stationRepositoryProvider);
  }
}
