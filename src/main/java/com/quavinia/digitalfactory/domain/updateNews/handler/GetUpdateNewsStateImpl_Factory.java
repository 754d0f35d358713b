/*
 * Dagger factory for GetUpdateNewsStateImpl, supplied with an UpdateNewsDisplayRepository; that
 * type has no import, so it resolves from this same package. get() reads the provider and passes
 * the result to newInstance, so every call builds a new GetUpdateNewsStateImpl.
 */
package com.quavinia.digitalfactory.domain.updateNews.handler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetUpdateNewsStateImpl_Factory implements Factory<GetUpdateNewsStateImpl> {
  private final Provider<UpdateNewsDisplayRepository> updateNewsDisplayRepositoryProvider;

  public GetUpdateNewsStateImpl_Factory(
      Provider<UpdateNewsDisplayRepository> updateNewsDisplayRepositoryProvider) {
    this.updateNewsDisplayRepositoryProvider = updateNewsDisplayRepositoryProvider;
  }

  @Override
  public GetUpdateNewsStateImpl get() {
    // The provider is queried on every get(), not once when the factory is built.
    return newInstance(updateNewsDisplayRepositoryProvider.get());
  }

  public static GetUpdateNewsStateImpl_Factory create(
      javax.inject.Provider<UpdateNewsDisplayRepository> updateNewsDisplayRepositoryProvider) {
    // Wraps the javax.inject.Provider so the field always holds a dagger.internal.Provider.
    return new GetUpdateNewsStateImpl_Factory(Providers.asDaggerProvider(updateNewsDisplayRepositoryProvider));
  }

  public static GetUpdateNewsStateImpl_Factory create(
      Provider<UpdateNewsDisplayRepository> updateNewsDisplayRepositoryProvider) {
    return new GetUpdateNewsStateImpl_Factory(updateNewsDisplayRepositoryProvider);
  }

  public static GetUpdateNewsStateImpl newInstance(
      UpdateNewsDisplayRepository updateNewsDisplayRepository) {
    return new GetUpdateNewsStateImpl(updateNewsDisplayRepository);
  }
}
