/*
 * Supplies a GetAllTagsAvailableUseCase to Dagger. get fetches a NotificationHubRepository from
 * the provider, passes it to the module's provideGetAllTagsAvailableUseCase, and turns a null
 * result into an exception.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.notficationHub.GetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetAllTagsAvailableUseCaseFactory implements Factory<GetAllTagsAvailableUseCase> {
  private final UseCasesModule module;

  /**
   * Provider for the notification hub repository, queried once per get call and never cached by
   * this factory.
   */
  private final Provider<NotificationHubRepository> repositoryProvider;

  public UseCasesModule_ProvideGetAllTagsAvailableUseCaseFactory(UseCasesModule module,
      Provider<NotificationHubRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllTagsAvailableUseCase get() {
    // Each call builds through the module anew. If provideGetAllTagsAvailableUseCase returns null,
    // checkNotNull throws NullPointerException with the message given.
    return Preconditions.checkNotNull(module.provideGetAllTagsAvailableUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAllTagsAvailableUseCase> create(UseCasesModule module,
      Provider<NotificationHubRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetAllTagsAvailableUseCaseFactory(module, repositoryProvider);
  }
}
