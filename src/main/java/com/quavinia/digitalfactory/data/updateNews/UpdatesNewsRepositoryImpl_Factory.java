/*
 * Creates UpdatesNewsRepositoryImpl instances from an UpdateNewsApi provider and a Context
 * provider. get takes one value from each and passes them to newInstance with the API first and
 * the Context second, matching the constructor. This order differs from the station repository
 * factories, which take the Context first.
 */
package com.quavinia.digitalfactory.data.updateNews;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Factory responsible for doing dependency injection over UpdatesNewsRepositoryImpl component
 */
public final class UpdatesNewsRepositoryImpl_Factory implements Factory<UpdatesNewsRepositoryImpl> {
  private final Provider<UpdateNewsApi> updateNewsApiProvider;

  private final Provider<Context> contextProvider;

  public UpdatesNewsRepositoryImpl_Factory(Provider<UpdateNewsApi> updateNewsApiProvider,
      Provider<Context> contextProvider) {
    this.updateNewsApiProvider = updateNewsApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdatesNewsRepositoryImpl get() {
    // Each call builds a new repository; nothing is cached here.
    return newInstance(updateNewsApiProvider.get(), contextProvider.get());
  }

  public static UpdatesNewsRepositoryImpl_Factory create(
      javax.inject.Provider<UpdateNewsApi> updateNewsApiProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Both javax.inject providers are wrapped before use, so get can treat them the same as the
    // dagger providers passed to the other overload.
    return new UpdatesNewsRepositoryImpl_Factory(Providers.asDaggerProvider(updateNewsApiProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static UpdatesNewsRepositoryImpl_Factory create(
      Provider<UpdateNewsApi> updateNewsApiProvider, Provider<Context> contextProvider) {
    return new UpdatesNewsRepositoryImpl_Factory(updateNewsApiProvider, contextProvider);
  }

  public static UpdatesNewsRepositoryImpl newInstance(UpdateNewsApi updateNewsApi,
      Context context) {
    return new UpdatesNewsRepositoryImpl(updateNewsApi, context);
  }
}
