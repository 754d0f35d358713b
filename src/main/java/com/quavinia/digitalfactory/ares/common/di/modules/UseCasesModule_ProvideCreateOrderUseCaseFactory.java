/*
 * Supplies a PostOrderUseCase to Dagger. get fetches an IOrderPaymentRepository from the provider
 * and builds the use case through the module's provideCreateOrderUseCase, failing fast on null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PostOrderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateOrderUseCaseFactory implements Factory<PostOrderUseCase> {
  private final UseCasesModule module;

  /**
   * Kept as a provider rather than a repository, so nothing is resolved until get runs.
   */
  private final Provider<IOrderPaymentRepository> repositoryProvider;

  public UseCasesModule_ProvideCreateOrderUseCaseFactory(UseCasesModule module,
      Provider<IOrderPaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostOrderUseCase get() {
    // Builds a new result on each call, with no caching here. A null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideCreateOrderUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostOrderUseCase> create(UseCasesModule module,
      Provider<IOrderPaymentRepository> repositoryProvider) {
    return new UseCasesModule_ProvideCreateOrderUseCaseFactory(module, repositoryProvider);
  }
}
