/*
 * Supplies GetLastPermissionsStateUseCaseImp objects to Dagger, each built on a
 * DataStoreRepository taken from the stations repository package. The single stored provider is
 * asked for a repository on every get() call, and newInstance constructs a new use case around it,
 * so nothing is retained between calls.
 */
package com.quavinia.digitalfactory.domain.permissionDataStore.getPermissionDS;

import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetLastPermissionsStateUseCaseImp_Factory implements Factory<GetLastPermissionsStateUseCaseImp> {
  private final Provider<DataStoreRepository> repositoryProvider;

  public GetLastPermissionsStateUseCaseImp_Factory(
      Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLastPermissionsStateUseCaseImp get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider, since the
   * constructor only takes the dagger.internal type.
   */
  public static GetLastPermissionsStateUseCaseImp_Factory create(
      javax.inject.Provider<DataStoreRepository> repositoryProvider) {
    return new GetLastPermissionsStateUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetLastPermissionsStateUseCaseImp_Factory create(
      Provider<DataStoreRepository> repositoryProvider) {
    return new GetLastPermissionsStateUseCaseImp_Factory(repositoryProvider);
  }

  public static GetLastPermissionsStateUseCaseImp newInstance(DataStoreRepository repository) {
    return new GetLastPermissionsStateUseCaseImp(repository);
  }
}
