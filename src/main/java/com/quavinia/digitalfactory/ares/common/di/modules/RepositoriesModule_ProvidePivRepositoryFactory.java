/*
 * Supplies a PivServicesRepository by giving the PivApi from its provider to
 * RepositoriesModule.providePivRepository on every get call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.piv.PivApi;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePivRepositoryFactory implements Factory<PivServicesRepository> {
  private final RepositoriesModule module;

  private final Provider<PivApi> apiProvider;

  public RepositoriesModule_ProvidePivRepositoryFactory(RepositoriesModule module,
      Provider<PivApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PivServicesRepository get() {
    // The provider is queried first, then the module builds the repository; a null return makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePivRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PivServicesRepository> create(RepositoriesModule module,
      Provider<PivApi> apiProvider) {
    return new RepositoriesModule_ProvidePivRepositoryFactory(module, apiProvider);
  }
}
