/*
 * Produces a ShortTermInfoRepository by fetching a ShortTermInformationsApi from its provider and
 * passing it to the module's provideShortTermInfoRepository. The factory holds only the module and
 * the provider, so every get() builds the result anew from a freshly requested API.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.shortTermInformations.ShortTermInformationsApi;
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideShortTermInfoRepositoryFactory implements Factory<ShortTermInfoRepository> {
  private final RepositoriesModule module;

  /**
   * Asked once per get(), just before the module method runs.
   */
  private final Provider<ShortTermInformationsApi> apiProvider;

  public RepositoriesModule_ProvideShortTermInfoRepositoryFactory(RepositoriesModule module,
      Provider<ShortTermInformationsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShortTermInfoRepository get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of returning it.
    return Preconditions.checkNotNull(module.provideShortTermInfoRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; returns a new factory every time.
   */
  public static Factory<ShortTermInfoRepository> create(RepositoriesModule module,
      Provider<ShortTermInformationsApi> apiProvider) {
    return new RepositoriesModule_ProvideShortTermInfoRepositoryFactory(module, apiProvider);
  }
}
