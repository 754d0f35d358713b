/*
 * Creates GetAllTrackedTrainsUseCaseImp instances for dependency injection and wires each one to a
 * TrainTrackedLocalRepository drawn from the stored provider. get() and newInstance are the path
 * that reaches the use case constructor.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains;

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAllTrackedTrainsUseCaseImp_Factory implements Factory<GetAllTrackedTrainsUseCaseImp> {
  private final Provider<TrainTrackedLocalRepository> repositoryProvider;

  public GetAllTrackedTrainsUseCaseImp_Factory(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllTrackedTrainsUseCaseImp get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * The two create overloads accept either kind of provider. Both end in the same constructor, so
   * the stored field is always a Dagger Provider.
   */
  public static GetAllTrackedTrainsUseCaseImp_Factory create(
      javax.inject.Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new GetAllTrackedTrainsUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetAllTrackedTrainsUseCaseImp_Factory create(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new GetAllTrackedTrainsUseCaseImp_Factory(repositoryProvider);
  }

  /**
   * Takes an already resolved repository, so callers that hold one can skip the provider entirely.
   */
  public static GetAllTrackedTrainsUseCaseImp newInstance(
      TrainTrackedLocalRepository repository) {
    return new GetAllTrackedTrainsUseCaseImp(repository);
  }
}
