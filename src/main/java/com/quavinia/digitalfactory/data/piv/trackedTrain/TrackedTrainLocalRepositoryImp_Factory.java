/*
 * Supplies TrackedTrainLocalRepositoryImp instances to Dagger. Its single provider yields a
 * TrackedTrainDao on each get(), and newInstance passes that DAO to the repository constructor.
 */
package com.quavinia.digitalfactory.data.piv.trackedTrain;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackedTrainLocalRepositoryImp_Factory implements Factory<TrackedTrainLocalRepositoryImp> {
  private final Provider<TrackedTrainDao> daoProvider;

  public TrackedTrainLocalRepositoryImp_Factory(Provider<TrackedTrainDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public TrackedTrainLocalRepositoryImp get() {
    return newInstance(daoProvider.get());
  }

  // Wraps a javax.inject provider in Dagger's Provider type, so both create overloads build the
  // same kind of factory.
  public static TrackedTrainLocalRepositoryImp_Factory create(
      javax.inject.Provider<TrackedTrainDao> daoProvider) {
    return new TrackedTrainLocalRepositoryImp_Factory(Providers.asDaggerProvider(daoProvider));
  }

  public static TrackedTrainLocalRepositoryImp_Factory create(
      Provider<TrackedTrainDao> daoProvider) {
    return new TrackedTrainLocalRepositoryImp_Factory(daoProvider);
  }

  public static TrackedTrainLocalRepositoryImp newInstance(TrackedTrainDao dao) {
    return new TrackedTrainLocalRepositoryImp(dao);
  }
}
