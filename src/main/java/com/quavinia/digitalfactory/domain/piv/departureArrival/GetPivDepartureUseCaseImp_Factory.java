/*
 * Builds GetPivDepartureUseCaseImp objects for Dagger. One PivServicesRepository provider is
 * stored, and each get reads it and constructs the use case through newInstance.
 */
package com.quavinia.digitalfactory.domain.piv.departureArrival;

import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetPivDepartureUseCaseImp_Factory implements Factory<GetPivDepartureUseCaseImp> {
  private final Provider<PivServicesRepository> pivServicesRepositoryProvider;

  public GetPivDepartureUseCaseImp_Factory(Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    this.pivServicesRepositoryProvider = pivServicesRepositoryProvider;
  }

  @Override
  public GetPivDepartureUseCaseImp get() {
    // Nothing is cached: two get calls yield two distinct use case objects, each with whatever
    // repository the provider returns at that time.
    return newInstance(pivServicesRepositoryProvider.get());
  }

  public static GetPivDepartureUseCaseImp_Factory create(
      javax.inject.Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    // The javax.inject provider is wrapped with Providers.asDaggerProvider before reaching the
    // constructor, so the stored field always has the Dagger Provider type.
    return new GetPivDepartureUseCaseImp_Factory(Providers.asDaggerProvider(pivServicesRepositoryProvider));
  }

  public static GetPivDepartureUseCaseImp_Factory create(
      Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    return new GetPivDepartureUseCaseImp_Factory(pivServicesRepositoryProvider);
  }

  public static GetPivDepartureUseCaseImp newInstance(PivServicesRepository pivServicesRepository) {
    return new GetPivDepartureUseCaseImp(pivServicesRepository);
  }
}
