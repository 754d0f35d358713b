/*
 * Supplies the NetworkConfig by asking NetworkModule.provideNetworkConfig on every get() call, and
 * refuses to hand on a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.common.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkConfigFactory implements Factory<NetworkConfig> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkConfig get() {
    // checkNotNull returns the module's value unchanged, or throws a NullPointerException with the
    // message below when it is null.
    return Preconditions.checkNotNull(
        module.provideNetworkConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkConfig> create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkConfigFactory(module);
  }
}
