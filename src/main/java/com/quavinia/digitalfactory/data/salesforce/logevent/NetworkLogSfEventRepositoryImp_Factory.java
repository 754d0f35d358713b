/*
 * Builds NetworkLogSfEventRepositoryImp objects for Dagger by taking a SalesForceApi from the
 * stored provider on every get() call and passing it to the constructor. The two create overloads
 * take either a javax.inject or a dagger.internal provider, and the javax.inject one is wrapped
 * first so both reach the same constructor.
 */
package com.quavinia.digitalfactory.data.salesforce.logevent;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkLogSfEventRepositoryImp_Factory implements Factory<NetworkLogSfEventRepositoryImp> {
  private final Provider<SalesForceApi> apiProvider;

  public NetworkLogSfEventRepositoryImp_Factory(Provider<SalesForceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NetworkLogSfEventRepositoryImp get() {
    // Each call builds a new repository and asks the provider again, so any reuse of a single
    // instance depends on how the provider and this factory are bound.
    return newInstance(apiProvider.get());
  }

  public static NetworkLogSfEventRepositoryImp_Factory create(
      javax.inject.Provider<SalesForceApi> apiProvider) {
    return new NetworkLogSfEventRepositoryImp_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static NetworkLogSfEventRepositoryImp_Factory create(Provider<SalesForceApi> apiProvider) {
    return new NetworkLogSfEventRepositoryImp_Factory(apiProvider);
  }

  public static NetworkLogSfEventRepositoryImp newInstance(SalesForceApi api) {
    return new NetworkLogSfEventRepositoryImp(api);
  }
}
