/*
 * Builds GetStationDetailsUseCaseImpl objects for dependency injection, each wrapping a
 * StationDetailsRemoteRepository obtained from the stored provider. Control runs from get()
 * through the provider lookup into newInstance. The two create overloads differ only in whether
 * Providers.asDaggerProvider wraps the incoming provider first.
 */
package com.quavinia.digitalfactory.domain.stationdetails.getStationDetails;

import com.quavinia.digitalfactory.domain.stationdetails.repository.StationDetailsRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetStationDetailsUseCaseImpl_Factory implements Factory<GetStationDetailsUseCaseImpl> {
  private final Provider<StationDetailsRemoteRepository> repositoryProvider;

  public GetStationDetailsUseCaseImpl_Factory(
      Provider<StationDetailsRemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStationDetailsUseCaseImpl get() {
    // Each call builds a separate use case object, and repository sharing is left to the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static GetStationDetailsUseCaseImpl_Factory create(
      javax.inject.Provider<StationDetailsRemoteRepository> repositoryProvider) {
    return new GetStationDetailsUseCaseImpl_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetStationDetailsUseCaseImpl_Factory create(
      Provider<StationDetailsRemoteRepository> repositoryProvider) {
    return new GetStationDetailsUseCaseImpl_Factory(repositoryProvider);
  }

  public static GetStationDetailsUseCaseImpl newInstance(
      StationDetailsRemoteRepository repository) {
    return new GetStationDetailsUseCaseImpl(repository);
  }
}
