/*
 * Builds StationEquipmentRepositoryImp instances for the injection graph from two providers, one
 * for a Context and one for a StationEquipmentApi. Callers obtain a factory through either create
 * overload, then call get, which pulls a value from each provider and passes both to newInstance.
 * newInstance can also be called directly when the two dependencies are already at hand.
 */
package com.quavinia.digitalfactory.data.stationequipment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Factory responsible for doing dependency injection over StationEquipmentRepositoryImp component
 */
public final class StationEquipmentRepositoryImp_Factory implements Factory<StationEquipmentRepositoryImp> {
  private final Provider<Context> contextProvider;

  private final Provider<StationEquipmentApi> apiProvider;

  public StationEquipmentRepositoryImp_Factory(Provider<Context> contextProvider,
      Provider<StationEquipmentApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public StationEquipmentRepositoryImp get() {
    // Each call queries both providers again and constructs a new repository, so this factory
    // itself caches nothing between calls.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static StationEquipmentRepositoryImp_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StationEquipmentApi> apiProvider) {
    return new StationEquipmentRepositoryImp_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static StationEquipmentRepositoryImp_Factory create(Provider<Context> contextProvider,
      Provider<StationEquipmentApi> apiProvider) {
    return new StationEquipmentRepositoryImp_Factory(contextProvider, apiProvider);
  }

  public static StationEquipmentRepositoryImp newInstance(Context context, StationEquipmentApi api) {
    return new StationEquipmentRepositoryImp(context, api);
  }
}
