/*
 * Produces StationInfoRepositoryImp objects from a Context provider and a StationInfoApi provider.
 * The javax.inject overload of create wraps both with Providers.asDaggerProvider before storing
 * them, while the other overload stores them as given. get then reads both providers and hands the
 * values, context first, to newInstance.
 */
package com.quavinia.digitalfactory.data.stationinfo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Factory responsible for doing dependency injection over StationInfoRepositoryImp component
 */
public final class StationInfoRepositoryImp_Factory implements Factory<StationInfoRepositoryImp> {
  private final Provider<Context> contextProvider;

  private final Provider<StationInfoApi> apiProvider;

  public StationInfoRepositoryImp_Factory(Provider<Context> contextProvider,
      Provider<StationInfoApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public StationInfoRepositoryImp get() {
    // No instance is kept between calls: every get asks the providers again and returns a newly
    // built repository.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static StationInfoRepositoryImp_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StationInfoApi> apiProvider) {
    // Wrapping lets callers holding plain javax.inject providers reach the same constructor as the
    // dagger overload.
    return new StationInfoRepositoryImp_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static StationInfoRepositoryImp_Factory create(Provider<Context> contextProvider,
      Provider<StationInfoApi> apiProvider) {
    return new StationInfoRepositoryImp_Factory(contextProvider, apiProvider);
  }

  public static StationInfoRepositoryImp newInstance(Context context, StationInfoApi api) {
    return new StationInfoRepositoryImp(context, api);
  }
}
