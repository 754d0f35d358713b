/*
 * Supplies GetOrderStatusUseCase. get() pulls an IOrderStatusRepository from repositoryProvider
 * and passes it to UseCasesModule.provideGetOrderStatusUseCase, throwing rather than returning
 * null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.GetOrderStatusUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetOrderStatusUseCaseFactory implements Factory<GetOrderStatusUseCase> {
  private final UseCasesModule module;

  private final Provider<IOrderStatusRepository> repositoryProvider;

  /**
   * Stores the module and provider unchanged, with no null checks, so problems show up only in
   * get().
   */
  public UseCasesModule_ProvideGetOrderStatusUseCaseFactory(UseCasesModule module,
      Provider<IOrderStatusRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOrderStatusUseCase get() {
    // Argument evaluation puts the repository lookup before the module call. checkNotNull turns a
    // null result into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetOrderStatusUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetOrderStatusUseCase> create(UseCasesModule module,
      Provider<IOrderStatusRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetOrderStatusUseCaseFactory(module, repositoryProvider);
  }
}
