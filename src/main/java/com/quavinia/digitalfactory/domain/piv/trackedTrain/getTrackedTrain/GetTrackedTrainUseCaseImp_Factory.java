/*
 * Produces GetTrackedTrainUseCaseImp objects whose single dependency, a
 * TrainTrackedLocalRepository, comes from the provider given at construction. get() resolves that
 * provider and passes the result to newInstance, which performs the actual construction.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain;

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetTrackedTrainUseCaseImp_Factory implements Factory<GetTrackedTrainUseCaseImp> {
  private final Provider<TrainTrackedLocalRepository> repositoryProvider;

  public GetTrackedTrainUseCaseImp_Factory(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTrackedTrainUseCaseImp get() {
    // No caching happens here. Two get() calls give two distinct use case objects, each built with
    // whatever repository the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static GetTrackedTrainUseCaseImp_Factory create(
      javax.inject.Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new GetTrackedTrainUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetTrackedTrainUseCaseImp_Factory create(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new GetTrackedTrainUseCaseImp_Factory(repositoryProvider);
  }

  public static GetTrackedTrainUseCaseImp newInstance(
      TrainTrackedLocalRepository repository) {
    return new GetTrackedTrainUseCaseImp(repository);
  }
}
