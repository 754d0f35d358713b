/*
 * Supplies a GetAdsServicesUseCase to Dagger. get fetches an AdsServicesRepository from its
 * provider, hands it to the module's provideGetAdsServicesUseCase, and fails on a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.ads.GetAdsServicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAdsServicesUseCaseFactory implements Factory<GetAdsServicesUseCase> {
  private final UseCasesModule module;

  /**
   * Resolved lazily inside get, once per call. This factory never stores the repository itself.
   */
  private final Provider<AdsServicesRepository> repoProvider;

  public UseCasesModule_ProvideGetAdsServicesUseCaseFactory(UseCasesModule module,
      Provider<AdsServicesRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAdsServicesUseCase get() {
    // The module builds the use case on each call. If it returns null, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetAdsServicesUseCase(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAdsServicesUseCase> create(UseCasesModule module,
      Provider<AdsServicesRepository> repoProvider) {
    return new UseCasesModule_ProvideGetAdsServicesUseCaseFactory(module, repoProvider);
  }
}
