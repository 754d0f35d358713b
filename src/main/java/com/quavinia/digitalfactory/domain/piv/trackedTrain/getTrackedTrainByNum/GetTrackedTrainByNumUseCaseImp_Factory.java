/*
 * Hands out GetTrackedTrainByNumUseCaseImp instances backed by a TrainTrackedLocalRepository. The
 * factory keeps only the repository provider, so it is cheap to create early. The repository
 * lookup waits until get() is invoked, which then routes through newInstance.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum;

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetTrackedTrainByNumUseCaseImp_Factory implements Factory<GetTrackedTrainByNumUseCaseImp> {
  /**
   * Final and set once in the constructor. Every instance this factory builds draws from this same
   * provider.
   */
  private final Provider<TrainTrackedLocalRepository> repositoryProvider;

  public GetTrackedTrainByNumUseCaseImp_Factory(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTrackedTrainByNumUseCaseImp get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetTrackedTrainByNumUseCaseImp_Factory create(
      javax.inject.Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new GetTrackedTrainByNumUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetTrackedTrainByNumUseCaseImp_Factory create(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new GetTrackedTrainByNumUseCaseImp_Factory(repositoryProvider);
  }

  public static GetTrackedTrainByNumUseCaseImp newInstance(
      TrainTrackedLocalRepository repository) {
    return new GetTrackedTrainByNumUseCaseImp(repository);
  }
}
