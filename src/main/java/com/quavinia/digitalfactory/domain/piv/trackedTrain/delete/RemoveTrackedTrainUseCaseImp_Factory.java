/*
 * Builds RemoveTrackedTrainUseCaseImp objects around a TrainTrackedLocalRepository taken from a
 * provider. The repository is requested only when get() runs, not when the factory is created. All
 * construction goes through newInstance, which callers can also use directly when they already
 * hold a repository.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.delete;

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoveTrackedTrainUseCaseImp_Factory implements Factory<RemoveTrackedTrainUseCaseImp> {
  private final Provider<TrainTrackedLocalRepository> repositoryProvider;

  public RemoveTrackedTrainUseCaseImp_Factory(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveTrackedTrainUseCaseImp get() {
    return newInstance(repositoryProvider.get());
  }

  public static RemoveTrackedTrainUseCaseImp_Factory create(
      javax.inject.Provider<TrainTrackedLocalRepository> repositoryProvider) {
    // Adapts a javax.inject.Provider to Dagger's Provider type with Providers.asDaggerProvider,
    // then delegates to the constructor.
    return new RemoveTrackedTrainUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static RemoveTrackedTrainUseCaseImp_Factory create(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new RemoveTrackedTrainUseCaseImp_Factory(repositoryProvider);
  }

  public static RemoveTrackedTrainUseCaseImp newInstance(
      TrainTrackedLocalRepository repository) {
    return new RemoveTrackedTrainUseCaseImp(repository);
  }
}
