/*
 * Supplies a GetAllCategoryByStation to Dagger. get resolves a StationDetailsLocalRepository from
 * its provider, passes it to the module's provideGetAllCategoryByStation, and rejects a null
 * result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.stationDetails.GetAllCategoryByStation;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAllCategoryByStationFactory implements Factory<GetAllCategoryByStation> {
  private final UseCasesModule module;

  /**
   * Local station-details repository, held as a provider so it is resolved once per get call
   * rather than at construction.
   */
  private final Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider;

  public UseCasesModule_ProvideGetAllCategoryByStationFactory(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    this.module = module;
    this.stationDetailsLocalRepositoryProvider = stationDetailsLocalRepositoryProvider;
  }

  @Override
  public GetAllCategoryByStation get() {
    // No instance is kept between calls, so each get builds through the module again. A null
    // return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetAllCategoryByStation(stationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same module and provider in the same order.
   */
  public static Factory<GetAllCategoryByStation> create(UseCasesModule module,
      Provider<StationDetailsLocalRepository> stationDetailsLocalRepositoryProvider) {
    return new UseCasesModule_ProvideGetAllCategoryByStationFactory(module, stationDetailsLocalRepositoryProvider);
  }
}
