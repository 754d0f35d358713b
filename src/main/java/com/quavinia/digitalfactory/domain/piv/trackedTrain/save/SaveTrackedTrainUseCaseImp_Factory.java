/*
 * Constructs SaveTrackedTrainUseCaseImp objects for the injection graph from a
 * TrainTrackedLocalRepository provider held in its only field. It resolves the repository on each
 * get() call and passes it to newInstance.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.save;

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveTrackedTrainUseCaseImp_Factory implements Factory<SaveTrackedTrainUseCaseImp> {
  private final Provider<TrainTrackedLocalRepository> repositoryProvider;

  public SaveTrackedTrainUseCaseImp_Factory(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveTrackedTrainUseCaseImp get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * This overload wraps its argument with Providers.asDaggerProvider, so both create variants
   * yield a factory that stores a Dagger Provider.
   */
  public static SaveTrackedTrainUseCaseImp_Factory create(
      javax.inject.Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new SaveTrackedTrainUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static SaveTrackedTrainUseCaseImp_Factory create(
      Provider<TrainTrackedLocalRepository> repositoryProvider) {
    return new SaveTrackedTrainUseCaseImp_Factory(repositoryProvider);
  }

  /**
   * Direct construction path shared with get().
   */
  public static SaveTrackedTrainUseCaseImp newInstance(TrainTrackedLocalRepository repository) {
    return new SaveTrackedTrainUseCaseImp(repository);
  }
}
