/*
 * Builds GetPivDetailsUseCaseImp objects for Dagger by pairing a stored PivServicesRepository
 * provider with newInstance, which calls the use case constructor.
 */
package com.quavinia.digitalfactory.domain.piv.detailsPiv;

import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetPivDetailsUseCaseImp_Factory implements Factory<GetPivDetailsUseCaseImp> {
  private final Provider<PivServicesRepository> repositoryProvider;

  public GetPivDetailsUseCaseImp_Factory(Provider<PivServicesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPivDetailsUseCaseImp get() {
    // The provider is consulted on each call, so a new use case is built every time.
    return newInstance(repositoryProvider.get());
  }

  public static GetPivDetailsUseCaseImp_Factory create(
      javax.inject.Provider<PivServicesRepository> repositoryProvider) {
    return new GetPivDetailsUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  /**
   * This overload is for callers that already hold a Dagger Provider, and it stores the provider
   * as given, without wrapping.
   */
  public static GetPivDetailsUseCaseImp_Factory create(
      Provider<PivServicesRepository> repositoryProvider) {
    return new GetPivDetailsUseCaseImp_Factory(repositoryProvider);
  }

  public static GetPivDetailsUseCaseImp newInstance(PivServicesRepository repository) {
    return new GetPivDetailsUseCaseImp(repository);
  }
}
