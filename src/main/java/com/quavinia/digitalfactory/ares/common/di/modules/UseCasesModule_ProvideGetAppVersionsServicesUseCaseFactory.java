/*
 * Supplies a GetAppVersionsServicesUseCase to Dagger. get resolves an
 * AppVersionsServicesRepository from the provider, hands it to the module's
 * provideGetAppVersionsServicesUseCase, and rejects a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.appversions.GetAppVersionsServicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAppVersionsServicesUseCaseFactory implements Factory<GetAppVersionsServicesUseCase> {
  private final UseCasesModule module;

  /**
   * Held as a provider so the repository is requested on each get call, leaving its lifetime to
   * whoever supplies the provider.
   */
  private final Provider<AppVersionsServicesRepository> appVersionsRepositoryProvider;

  public UseCasesModule_ProvideGetAppVersionsServicesUseCaseFactory(UseCasesModule module,
      Provider<AppVersionsServicesRepository> appVersionsRepositoryProvider) {
    this.module = module;
    this.appVersionsRepositoryProvider = appVersionsRepositoryProvider;
  }

  @Override
  public GetAppVersionsServicesUseCase get() {
    // The module method runs on every call, with no caching in this class. If it yields null,
    // checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetAppVersionsServicesUseCase(appVersionsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with identical arguments in identical order.
   */
  public static Factory<GetAppVersionsServicesUseCase> create(UseCasesModule module,
      Provider<AppVersionsServicesRepository> appVersionsRepositoryProvider) {
    return new UseCasesModule_ProvideGetAppVersionsServicesUseCaseFactory(module, appVersionsRepositoryProvider);
  }
}
