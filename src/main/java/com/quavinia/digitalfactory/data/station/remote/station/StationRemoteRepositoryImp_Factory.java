/*
 * Builds StationRemoteRepositoryImp objects for Dagger from five dependencies: an Android Context,
 * a StationApi, and the local station, version-flux and data-store repositories. Each get()
 * resolves all five providers and hands them to newInstance, which calls the repository
 * constructor. The create overloads accept either javax.inject or dagger.internal providers,
 * wrapping the former one by one. Holding providers rather than values means every dependency is
 * looked up again on each get().
 */
package com.quavinia.digitalfactory.data.station.remote.station;

import android.content.Context;

import com.quavinia.digitalfactory.data.station.remote.StationApi;
import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository;
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository;
import com.quavinia.digitalfactory.domain.stations.repositoryStation.VersionFluxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StationRemoteRepositoryImp_Factory implements Factory<StationRemoteRepositoryImp> {
  private final Provider<Context> contextProvider;

  private final Provider<StationApi> apiProvider;

  private final Provider<StationLocalRepository> localStationRepositoryProvider;

  private final Provider<VersionFluxRepository> versionFluxRepositoryProvider;

  private final Provider<DataStoreRepository> commonDataSoreProvider;

  // Parameters are positional and this order is the one get() follows when passing resolved values
  // to the repository constructor.
  public StationRemoteRepositoryImp_Factory(Provider<Context> contextProvider,
      Provider<StationApi> apiProvider,
      Provider<StationLocalRepository> localStationRepositoryProvider,
      Provider<VersionFluxRepository> versionFluxRepositoryProvider,
      Provider<DataStoreRepository> commonDataSoreProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.localStationRepositoryProvider = localStationRepositoryProvider;
    this.versionFluxRepositoryProvider = versionFluxRepositoryProvider;
    this.commonDataSoreProvider = commonDataSoreProvider;
  }

  @Override
  public StationRemoteRepositoryImp get() {
    // Providers are called left to right, so if one throws, the ones after it are never called and
    // no repository is built.
    return newInstance(contextProvider.get(), apiProvider.get(), localStationRepositoryProvider.get(), versionFluxRepositoryProvider.get(), commonDataSoreProvider.get());
  }

  public static StationRemoteRepositoryImp_Factory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<StationApi> apiProvider,
      javax.inject.Provider<StationLocalRepository> localStationRepositoryProvider,
      javax.inject.Provider<VersionFluxRepository> versionFluxRepositoryProvider,
      javax.inject.Provider<DataStoreRepository> commonDataSoreProvider) {
    // Each javax.inject provider is wrapped separately with Providers.asDaggerProvider, so the
    // constructor only ever receives dagger.internal.Provider instances.
    return new StationRemoteRepositoryImp_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(localStationRepositoryProvider), Providers.asDaggerProvider(versionFluxRepositoryProvider), Providers.asDaggerProvider(commonDataSoreProvider));
  }

  public static StationRemoteRepositoryImp_Factory create(Provider<Context> contextProvider,
      Provider<StationApi> apiProvider,
      Provider<StationLocalRepository> localStationRepositoryProvider,
      Provider<VersionFluxRepository> versionFluxRepositoryProvider,
      Provider<DataStoreRepository> commonDataSoreProvider) {
    return new StationRemoteRepositoryImp_Factory(contextProvider, apiProvider, localStationRepositoryProvider, versionFluxRepositoryProvider, commonDataSoreProvider);
  }

  // Callers that already hold the five dependency objects can build the repository here without
  // any providers; get() also ends up here.
  public static StationRemoteRepositoryImp newInstance(Context context, StationApi api,
      StationLocalRepository localStationRepository,
      VersionFluxRepository versionFluxRepository, DataStoreRepository commonDataSore) {
    return new StationRemoteRepositoryImp(context, api, localStationRepository, versionFluxRepository, commonDataSore);
  }
}
