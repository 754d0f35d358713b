/*
 * Creates NetworkAppVersionsRepositoryImp objects from an Android Context and an AppVersionApi,
 * each read from its provider whenever get is called. Either javax.inject or Dagger providers can
 * feed the factory through the create overloads, while newInstance builds a repository from ready
 * values.
 */
package com.quavinia.digitalfactory.data.appversion;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkAppVersionsRepositoryImp_Factory implements Factory<NetworkAppVersionsRepositoryImp> {
  private final Provider<Context> contextProvider;

  private final Provider<AppVersionApi> apiProvider;

  public NetworkAppVersionsRepositoryImp_Factory(Provider<Context> contextProvider,
      Provider<AppVersionApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public NetworkAppVersionsRepositoryImp get() {
    // Nothing is cached here, so each call yields a new repository. The Context and API instances
    // it receives depend on how their bindings are scoped.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static NetworkAppVersionsRepositoryImp_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppVersionApi> apiProvider) {
    // Adapts both javax.inject providers to Dagger's Provider type.
    return new NetworkAppVersionsRepositoryImp_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static NetworkAppVersionsRepositoryImp_Factory create(Provider<Context> contextProvider,
      Provider<AppVersionApi> apiProvider) {
    return new NetworkAppVersionsRepositoryImp_Factory(contextProvider, apiProvider);
  }

  public static NetworkAppVersionsRepositoryImp newInstance(Context context, AppVersionApi api) {
    return new NetworkAppVersionsRepositoryImp(context, api);
  }
}
