/*
 * Supplies an AppVersionsServicesRepository by passing the AppVersionsApi from its provider to
 * RepositoriesModule.provideAppVersionsServicesRepository each time get is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.appversions.AppVersionsApi;
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideAppVersionsServicesRepositoryFactory implements Factory<AppVersionsServicesRepository> {
  private final RepositoriesModule module;

  private final Provider<AppVersionsApi> apiProvider;

  public RepositoriesModule_ProvideAppVersionsServicesRepositoryFactory(RepositoriesModule module,
      Provider<AppVersionsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AppVersionsServicesRepository get() {
    // A new call to the module method happens on every get, and a null return is rejected with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideAppVersionsServicesRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but returns the Factory interface type so callers do not
   * depend on this concrete class.
   */
  public static Factory<AppVersionsServicesRepository> create(RepositoriesModule module,
      Provider<AppVersionsApi> apiProvider) {
    return new RepositoriesModule_ProvideAppVersionsServicesRepositoryFactory(module, apiProvider);
  }
}
