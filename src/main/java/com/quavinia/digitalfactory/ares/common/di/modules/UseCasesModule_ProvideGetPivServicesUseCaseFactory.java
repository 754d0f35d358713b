/*
 * Supplies GetPivServicesUseCase each time get() is called, by passing a PivServicesRepository
 * from repositoryProvider to UseCasesModule.provideGetPivServicesUseCase, and refuses a null
 * result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetPivServicesUseCaseFactory implements Factory<GetPivServicesUseCase> {
  private final UseCasesModule module;

  /**
   * Deferred dependency: it is asked for a repository only inside get().
   */
  private final Provider<PivServicesRepository> repositoryProvider;

  public UseCasesModule_ProvideGetPivServicesUseCaseFactory(UseCasesModule module,
      Provider<PivServicesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPivServicesUseCase get() {
    // No caching happens here, so each call repeats the lookup and the module call. A null return
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetPivServicesUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPivServicesUseCase> create(UseCasesModule module,
      Provider<PivServicesRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetPivServicesUseCaseFactory(module, repositoryProvider);
  }
}
