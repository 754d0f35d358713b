/*
 * Wires GetEssentialsPageContentUseCase into the injection graph. get() fetches an
 * EssentialsPageContentRepository from the stored provider and lets
 * UseCasesModule.provideGetEssentialPageContentUseCase build the use case, refusing null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.GetEssentialsPageContentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetEssentialPageContentUseCaseFactory implements Factory<GetEssentialsPageContentUseCase> {
  private final UseCasesModule module;

  /**
   * Held unresolved so each get() call can ask it anew; whether the same repository comes back
   * depends on how the provider is scoped.
   */
  private final Provider<EssentialsPageContentRepository> essentialsPageContentRepositoryProvider;

  public UseCasesModule_ProvideGetEssentialPageContentUseCaseFactory(UseCasesModule module,
      Provider<EssentialsPageContentRepository> essentialsPageContentRepositoryProvider) {
    this.module = module;
    this.essentialsPageContentRepositoryProvider = essentialsPageContentRepositoryProvider;
  }

  @Override
  public GetEssentialsPageContentUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetEssentialPageContentUseCase(essentialsPageContentRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order. It
   * performs no null checks, so a null module only fails later, at get().
   */
  public static Factory<GetEssentialsPageContentUseCase> create(UseCasesModule module,
      Provider<EssentialsPageContentRepository> essentialsPageContentRepositoryProvider) {
    return new UseCasesModule_ProvideGetEssentialPageContentUseCaseFactory(module, essentialsPageContentRepositoryProvider);
  }
}
