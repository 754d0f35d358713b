/*
 * Builds SaveLastPermissionsStateUseCaseImp objects for Dagger. The factory keeps a
 * DataStoreRepository provider, and get pulls a repository from it and hands it to newInstance,
 * which calls the constructor.
 */
package com.quavinia.digitalfactory.domain.permissionDataStore.savePermissionDS;

import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveLastPermissionsStateUseCaseImp_Factory implements Factory<SaveLastPermissionsStateUseCaseImp> {
  private final Provider<DataStoreRepository> repositoryProvider;

  public SaveLastPermissionsStateUseCaseImp_Factory(
      Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveLastPermissionsStateUseCaseImp get() {
    // Each call makes a new use case and asks the provider for the repository at that moment, not
    // when the factory was built.
    return newInstance(repositoryProvider.get());
  }

  public static SaveLastPermissionsStateUseCaseImp_Factory create(
      javax.inject.Provider<DataStoreRepository> repositoryProvider) {
    // The javax.inject provider is adapted to Dagger's Provider type, so both create overloads
    // reach the same constructor.
    return new SaveLastPermissionsStateUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static SaveLastPermissionsStateUseCaseImp_Factory create(
      Provider<DataStoreRepository> repositoryProvider) {
    return new SaveLastPermissionsStateUseCaseImp_Factory(repositoryProvider);
  }

  public static SaveLastPermissionsStateUseCaseImp newInstance(DataStoreRepository repository) {
    return new SaveLastPermissionsStateUseCaseImp(repository);
  }
}
