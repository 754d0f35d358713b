/*
 * Supplies an AdsServicesRepository by taking an AdsApi from its provider and passing it to
 * RepositoriesModule.provideAdsRepository on every get call.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.ads.AdsApi;
import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideAdsRepositoryFactory implements Factory<AdsServicesRepository> {
  private final RepositoriesModule module;

  private final Provider<AdsApi> apiProvider;

  public RepositoriesModule_ProvideAdsRepositoryFactory(RepositoriesModule module,
      Provider<AdsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AdsServicesRepository get() {
    // The AdsApi provider is queried before the module method runs; a null repository from the
    // module makes checkNotNull throw a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(module.provideAdsRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsServicesRepository> create(RepositoriesModule module,
      Provider<AdsApi> apiProvider) {
    return new RepositoriesModule_ProvideAdsRepositoryFactory(module, apiProvider);
  }
}
