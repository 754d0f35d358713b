/*
 * Supplies a DaysRepository by passing the DaysApi taken from its provider to
 * RepositoriesModule.provideNetworkDaysRepository every time get is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.sale.preorder.days.DaysApi;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideNetworkDaysRepositoryFactory implements Factory<DaysRepository> {
  private final RepositoriesModule module;

  private final Provider<DaysApi> apiProvider;

  public RepositoriesModule_ProvideNetworkDaysRepositoryFactory(RepositoriesModule module,
      Provider<DaysApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DaysRepository get() {
    // The provider is read before the module method runs, and a null repository from the module is
    // turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideNetworkDaysRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaysRepository> create(RepositoriesModule module,
      Provider<DaysApi> apiProvider) {
    return new RepositoriesModule_ProvideNetworkDaysRepositoryFactory(module, apiProvider);
  }
}
