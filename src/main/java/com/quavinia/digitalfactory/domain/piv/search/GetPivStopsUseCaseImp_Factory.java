/*
 * Supplies GetPivStopsUseCaseImp objects to the dependency graph. It holds a Dagger Provider for
 * PivServicesRepository, and each get() asks that provider for a repository and hands it to
 * newInstance, which calls the use case constructor. The static create overloads build the factory
 * from either a Dagger or a javax.inject provider.
 */
package com.quavinia.digitalfactory.domain.piv.search;

import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetPivStopsUseCaseImp_Factory implements Factory<GetPivStopsUseCaseImp> {
  private final Provider<PivServicesRepository> pivServicesRepositoryProvider;

  public GetPivStopsUseCaseImp_Factory(
      Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    this.pivServicesRepositoryProvider = pivServicesRepositoryProvider;
  }

  @Override
  public GetPivStopsUseCaseImp get() {
    // The provider is queried on every call, so each get() yields a new use case object. Whether
    // the repository is shared between those objects depends on the provider's own scoping.
    return newInstance(pivServicesRepositoryProvider.get());
  }

  public static GetPivStopsUseCaseImp_Factory create(
      javax.inject.Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    return new GetPivStopsUseCaseImp_Factory(Providers.asDaggerProvider(pivServicesRepositoryProvider));
  }

  public static GetPivStopsUseCaseImp_Factory create(
      Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    return new GetPivStopsUseCaseImp_Factory(pivServicesRepositoryProvider);
  }

  public static GetPivStopsUseCaseImp newInstance(PivServicesRepository pivServicesRepository) {
    return new GetPivStopsUseCaseImp(pivServicesRepository);
  }
}
