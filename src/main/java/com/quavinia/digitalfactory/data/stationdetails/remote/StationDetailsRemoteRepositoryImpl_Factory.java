/*
 * Builds StationDetailsRemoteRepositoryImpl objects for Dagger from a Context and a
 * StationDetailsApi, each taken from its provider on every get() call. The javax.inject create
 * overload adapts both providers before the shared constructor runs.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote;

import android.content.Context;

import com.quavinia.digitalfactory.data.stationdetails.StationDetailsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StationDetailsRemoteRepositoryImpl_Factory implements Factory<StationDetailsRemoteRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<StationDetailsApi> apiProvider;

  public StationDetailsRemoteRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<StationDetailsApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public StationDetailsRemoteRepositoryImpl get() {
    // The Context is resolved before the API, matching the constructor's parameter order, and each
    // call returns a new repository.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static StationDetailsRemoteRepositoryImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StationDetailsApi> apiProvider) {
    return new StationDetailsRemoteRepositoryImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static StationDetailsRemoteRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<StationDetailsApi> apiProvider) {
    return new StationDetailsRemoteRepositoryImpl_Factory(contextProvider, apiProvider);
  }

  // Builds the repository from already resolved dependencies; get() routes through this method
  // after asking both providers.
  public static StationDetailsRemoteRepositoryImpl newInstance(Context context,
      StationDetailsApi api) {
    return new StationDetailsRemoteRepositoryImpl(context, api);
  }
}
