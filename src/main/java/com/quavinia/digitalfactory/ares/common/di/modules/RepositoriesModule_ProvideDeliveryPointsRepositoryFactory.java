/*
 * Supplies a DeliveryPointsRepository by giving the DeliveryPointsApi from its provider to
 * RepositoriesModule.provideDeliveryPointsRepository whenever get is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints.DeliveryPointsApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideDeliveryPointsRepositoryFactory implements Factory<DeliveryPointsRepository> {
  private final RepositoriesModule module;

  /**
   * Not resolved at construction; its get() runs only inside this factory's get, once per
   * repository built.
   */
  private final Provider<DeliveryPointsApi> apiProvider;

  public RepositoriesModule_ProvideDeliveryPointsRepositoryFactory(RepositoriesModule module,
      Provider<DeliveryPointsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeliveryPointsRepository get() {
    // The API is fetched first, then the module builds the repository; if the module returns null,
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDeliveryPointsRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryPointsRepository> create(RepositoriesModule module,
      Provider<DeliveryPointsApi> apiProvider) {
    return new RepositoriesModule_ProvideDeliveryPointsRepositoryFactory(module, apiProvider);
  }
}
