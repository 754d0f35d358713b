/*
 * Supplies the HeaderInterceptor: get() takes a NetworkConfig from its provider and passes it to
 * NetworkModule.INSTANCE.provideHeaderInterceptor. With no result stored here, each get() reads
 * the config again and calls the module again.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.network.HeaderInterceptor;
import com.quavinia.digitalfactory.data.station.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final Provider<NetworkConfig> networkConfigProvider;

  public NetworkModule_ProvideHeaderInterceptorFactory(Provider<NetworkConfig> networkConfigProvider) {
    this.networkConfigProvider = networkConfigProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // The config is read at each call rather than at construction, so the provider decides whether
    // the same config is reused.
    return provideHeaderInterceptor(networkConfigProvider.get());
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(javax.inject.Provider<NetworkConfig> networkConfigProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(Providers.asDaggerProvider(networkConfigProvider));
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(Provider<NetworkConfig> networkConfigProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(networkConfigProvider);
  }

  public static HeaderInterceptor provideHeaderInterceptor(NetworkConfig networkConfig) {
    // A null interceptor from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(networkConfig));
  }
}
