/*
 * Provides GetOrdersHistoryUseCase on each get() call by resolving an IOrderHistoryRepository and
 * giving it to UseCasesModule.provideGetOrdersHistoryUseCase, with a null result rejected.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.GetOrdersHistoryUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.IOrderHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetOrdersHistoryUseCaseFactory implements Factory<GetOrdersHistoryUseCase> {
  private final UseCasesModule module;

  /**
   * Interface-typed, so the implementation comes from whatever binding the graph holds for
   * IOrderHistoryRepository.
   */
  private final Provider<IOrderHistoryRepository> repositoryProvider;

  public UseCasesModule_ProvideGetOrdersHistoryUseCaseFactory(UseCasesModule module,
      Provider<IOrderHistoryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOrdersHistoryUseCase get() {
    // Exceptions from the provider or the module pass straight through; only a null result is
    // turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideGetOrdersHistoryUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor.
   */
  public static Factory<GetOrdersHistoryUseCase> create(UseCasesModule module,
      Provider<IOrderHistoryRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetOrdersHistoryUseCaseFactory(module, repositoryProvider);
  }
}
