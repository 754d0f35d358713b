/*
 * Builds GetPivArrivalUseCaseImp objects for Dagger from a PivServicesRepository provider. get
 * fetches a repository and passes it through newInstance to the constructor, and the create
 * overloads accept either provider type.
 */
package com.quavinia.digitalfactory.domain.piv.departureArrival;

import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetPivArrivalUseCaseImp_Factory implements Factory<GetPivArrivalUseCaseImp> {
  private final Provider<PivServicesRepository> pivServicesRepositoryProvider;

  public GetPivArrivalUseCaseImp_Factory(Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    this.pivServicesRepositoryProvider = pivServicesRepositoryProvider;
  }

  @Override
  public GetPivArrivalUseCaseImp get() {
    // The repository is requested lazily here, once per get call, and every call returns a fresh
    // use case.
    return newInstance(pivServicesRepositoryProvider.get());
  }

  public static GetPivArrivalUseCaseImp_Factory create(
      javax.inject.Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    return new GetPivArrivalUseCaseImp_Factory(Providers.asDaggerProvider(pivServicesRepositoryProvider));
  }

  public static GetPivArrivalUseCaseImp_Factory create(
      Provider<PivServicesRepository> pivServicesRepositoryProvider) {
    return new GetPivArrivalUseCaseImp_Factory(pivServicesRepositoryProvider);
  }

  /**
   * This static entry skips the provider, for code that already holds a repository.
   */
  public static GetPivArrivalUseCaseImp newInstance(PivServicesRepository pivServicesRepository) {
    return new GetPivArrivalUseCaseImp(pivServicesRepository);
  }
}
