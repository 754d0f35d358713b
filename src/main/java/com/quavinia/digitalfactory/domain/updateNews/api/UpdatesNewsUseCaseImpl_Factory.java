/*
 * Dagger factory for UpdatesNewsUseCaseImpl, holding one UpdatesNewsRepository provider. Each
 * get() fetches a repository and constructs a new use case through newInstance.
 */
package com.quavinia.digitalfactory.domain.updateNews.api;

import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdatesNewsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdatesNewsUseCaseImpl_Factory implements Factory<UpdatesNewsUseCaseImpl> {
  private final Provider<UpdatesNewsRepository> repositoryProvider;

  public UpdatesNewsUseCaseImpl_Factory(Provider<UpdatesNewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdatesNewsUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static UpdatesNewsUseCaseImpl_Factory create(
      javax.inject.Provider<UpdatesNewsRepository> repositoryProvider) {
    // The javax.inject overload wraps its argument with Providers.asDaggerProvider; the other
    // overload stores its provider unchanged.
    return new UpdatesNewsUseCaseImpl_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static UpdatesNewsUseCaseImpl_Factory create(
      Provider<UpdatesNewsRepository> repositoryProvider) {
    return new UpdatesNewsUseCaseImpl_Factory(repositoryProvider);
  }

  public static UpdatesNewsUseCaseImpl newInstance(UpdatesNewsRepository repository) {
    // Usable without any provider when the caller already holds a repository.
    return new UpdatesNewsUseCaseImpl(repository);
  }
}
