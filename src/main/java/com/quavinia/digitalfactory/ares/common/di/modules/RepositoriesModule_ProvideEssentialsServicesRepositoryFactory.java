/*
 * Supplies an EssentialsServicesRepository by handing the EssentialsApi from its provider to
 * RepositoriesModule.provideEssentialsServicesRepository on each get call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.essentials.service.EssentialsApi;
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideEssentialsServicesRepositoryFactory implements Factory<EssentialsServicesRepository> {
  private final RepositoriesModule module;

  private final Provider<EssentialsApi> apiProvider;

  /**
   * Only keeps the module and the provider; no check for null happens here, so a null provider
   * fails later, at get.
   */
  public RepositoriesModule_ProvideEssentialsServicesRepositoryFactory(RepositoriesModule module,
      Provider<EssentialsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public EssentialsServicesRepository get() {
    // Queries the API provider and calls the module method again on each invocation; a null
    // repository triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideEssentialsServicesRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EssentialsServicesRepository> create(RepositoriesModule module,
      Provider<EssentialsApi> apiProvider) {
    return new RepositoriesModule_ProvideEssentialsServicesRepositoryFactory(module, apiProvider);
  }
}
