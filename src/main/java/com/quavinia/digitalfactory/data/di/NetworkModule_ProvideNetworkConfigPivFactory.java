/*
 * Builds a separate NetworkConfig from the same build environment string, delegating to
 * NetworkModule.INSTANCE.provideNetworkConfigPiv. get() pulls the string from its provider on
 * every call and forwards it to the static provideNetworkConfigPiv, which refuses a null result.
 */
package com.quavinia.digitalfactory.data.di;

import com.quavinia.digitalfactory.data.station.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideNetworkConfigPivFactory implements Factory<NetworkConfig> {
  // Supplies the same kind of value as the plain config factory. Only the module method it feeds
  // differs.
  private final Provider<String> buildEnvironmentProvider;

  public NetworkModule_ProvideNetworkConfigPivFactory(Provider<String> buildEnvironmentProvider) {
    this.buildEnvironmentProvider = buildEnvironmentProvider;
  }

  @Override
  public NetworkConfig get() {
    return provideNetworkConfigPiv(buildEnvironmentProvider.get());
  }

  public static NetworkModule_ProvideNetworkConfigPivFactory create(
      javax.inject.Provider<String> buildEnvironmentProvider) {
    return new NetworkModule_ProvideNetworkConfigPivFactory(Providers.asDaggerProvider(buildEnvironmentProvider));
  }

  public static NetworkModule_ProvideNetworkConfigPivFactory create(
      Provider<String> buildEnvironmentProvider) {
    return new NetworkModule_ProvideNetworkConfigPivFactory(buildEnvironmentProvider);
  }

  public static NetworkConfig provideNetworkConfigPiv(String buildEnvironment) {
    // The module result must be non-null, otherwise provision fails at this line.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkConfigPiv(buildEnvironment));
  }
}
