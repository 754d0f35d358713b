/*
 * Builds a BannerRepository by fetching an AdBannerApi from its provider and passing it to the
 * module's providesBannerRepository. Because no instance is retained, each get() asks the provider
 * and the module again.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.adBanner.AdBannerApi;
import com.quavinia.digitalfactory.ares.domain.adBanner.BannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesBannerRepositoryFactory implements Factory<BannerRepository> {
  private final RepositoriesModule module;

  /**
   * Queried once per get() for the API handed to the module.
   */
  private final Provider<AdBannerApi> apiProvider;

  public RepositoriesModule_ProvidesBannerRepositoryFactory(RepositoriesModule module,
      Provider<AdBannerApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public BannerRepository get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesBannerRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; each call returns a separate factory.
   */
  public static Factory<BannerRepository> create(RepositoriesModule module,
      Provider<AdBannerApi> apiProvider) {
    return new RepositoriesModule_ProvidesBannerRepositoryFactory(module, apiProvider);
  }
}
