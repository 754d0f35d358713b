/*
 * Supplies a GetAllBannerUseCase to Dagger. get pulls a BannerRepository from the provider into
 * the module's provideGetAllBannerUseCase and throws instead of returning null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.adBanner.BannerRepository;
import com.quavinia.digitalfactory.ares.domain.adBanner.GetAllBannerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAllBannerUseCaseFactory implements Factory<GetAllBannerUseCase> {
  private final UseCasesModule module;

  /**
   * Queried only when get runs, so scoping of the repository is left entirely to the supplied
   * provider.
   */
  private final Provider<BannerRepository> repositoryProvider;

  public UseCasesModule_ProvideGetAllBannerUseCaseFactory(UseCasesModule module,
      Provider<BannerRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllBannerUseCase get() {
    // Returns the module's non-null result directly. A null makes checkNotNull throw
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.provideGetAllBannerUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAllBannerUseCase> create(UseCasesModule module,
      Provider<BannerRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetAllBannerUseCaseFactory(module, repositoryProvider);
  }
}
