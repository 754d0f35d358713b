/*
 * Maps a build environment string to a NetworkConfig through
 * NetworkModule.INSTANCE.provideNetworkConfig. get() reads the string from its provider on each
 * call and hands it on. The static provideNetworkConfig adds a non-null check on the result.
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
public final class NetworkModule_ProvideNetworkConfigFactory implements Factory<NetworkConfig> {
  // The string is passed through untouched, and how its value selects a configuration is decided
  // by the module method rather than here.
  private final Provider<String> buildEnvironmentProvider;

  public NetworkModule_ProvideNetworkConfigFactory(Provider<String> buildEnvironmentProvider) {
    this.buildEnvironmentProvider = buildEnvironmentProvider;
  }

  @Override
  public NetworkConfig get() {
    return provideNetworkConfig(buildEnvironmentProvider.get());
  }

  public static NetworkModule_ProvideNetworkConfigFactory create(
      javax.inject.Provider<String> buildEnvironmentProvider) {
    return new NetworkModule_ProvideNetworkConfigFactory(Providers.asDaggerProvider(buildEnvironmentProvider));
  }

  public static NetworkModule_ProvideNetworkConfigFactory create(
      Provider<String> buildEnvironmentProvider) {
    return new NetworkModule_ProvideNetworkConfigFactory(buildEnvironmentProvider);
  }

  public static NetworkConfig provideNetworkConfig(String buildEnvironment) {
    // Any null configuration returned by the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkConfig(buildEnvironment));
  }
}
