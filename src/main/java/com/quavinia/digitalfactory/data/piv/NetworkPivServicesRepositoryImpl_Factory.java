/*
 * Builds NetworkPivServicesRepositoryImpl instances for Dagger. The factory holds one provider for
 * a Context and one for a PivApi. Each get() call pulls a value from both providers and hands them
 * to the constructor through newInstance.
 */
package com.quavinia.digitalfactory.data.piv;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkPivServicesRepositoryImpl_Factory implements Factory<NetworkPivServicesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PivApi> pivApiProvider;

  public NetworkPivServicesRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<PivApi> pivApiProvider) {
    this.contextProvider = contextProvider;
    this.pivApiProvider = pivApiProvider;
  }

  // Asks both providers again on every call, so scoping or caching depends on what those providers
  // do.
  @Override
  public NetworkPivServicesRepositoryImpl get() {
    return newInstance(contextProvider.get(), pivApiProvider.get());
  }

  // Wraps javax.inject providers in Dagger's Provider type, so both create overloads build the
  // same kind of factory.
  public static NetworkPivServicesRepositoryImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PivApi> pivApiProvider) {
    return new NetworkPivServicesRepositoryImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(pivApiProvider));
  }

  public static NetworkPivServicesRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<PivApi> pivApiProvider) {
    return new NetworkPivServicesRepositoryImpl_Factory(contextProvider, pivApiProvider);
  }

  public static NetworkPivServicesRepositoryImpl newInstance(Context context, PivApi pivApi) {
    return new NetworkPivServicesRepositoryImpl(context, pivApi);
  }
}
