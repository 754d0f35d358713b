/*
 * Builds an EssentialsPageContentRepository by requesting an EssentialPageContentApi from its
 * provider and passing it to the module's providesEssentialsPageContentRepository. The factory
 * keeps only these two references, so each get() produces the result afresh from whatever the
 * provider returns at that moment.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.essentials.stationInformation.EssentialPageContentApi;
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesEssentialsPageContentRepositoryFactory implements Factory<EssentialsPageContentRepository> {
  private final RepositoriesModule module;

  /**
   * Queried once per get() for the API the module receives.
   */
  private final Provider<EssentialPageContentApi> apiProvider;

  public RepositoriesModule_ProvidesEssentialsPageContentRepositoryFactory(
      RepositoriesModule module, Provider<EssentialPageContentApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public EssentialsPageContentRepository get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(module.providesEssentialsPageContentRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; each call returns a new factory.
   */
  public static Factory<EssentialsPageContentRepository> create(RepositoriesModule module,
      Provider<EssentialPageContentApi> apiProvider) {
    return new RepositoriesModule_ProvidesEssentialsPageContentRepositoryFactory(module, apiProvider);
  }
}
