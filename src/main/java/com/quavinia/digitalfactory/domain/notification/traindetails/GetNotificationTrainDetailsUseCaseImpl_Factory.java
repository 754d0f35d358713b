/*
 * Supplies GetNotificationTrainDetailsUseCaseImpl objects to Dagger, each constructed around a
 * NotificationRepository. The repository comes from the single stored provider, queried anew on
 * each get() call. newInstance performs the construction, so the same path serves both get() and
 * direct callers.
 */
package com.quavinia.digitalfactory.domain.notification.traindetails;

import com.quavinia.digitalfactory.domain.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetNotificationTrainDetailsUseCaseImpl_Factory implements Factory<GetNotificationTrainDetailsUseCaseImpl> {
  private final Provider<NotificationRepository> repositoryProvider;

  /**
   * The provider is kept as given and only invoked later from get(), so creating the factory does
   * not create the repository.
   */
  public GetNotificationTrainDetailsUseCaseImpl_Factory(
      Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNotificationTrainDetailsUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNotificationTrainDetailsUseCaseImpl_Factory create(
      javax.inject.Provider<NotificationRepository> repositoryProvider) {
    return new GetNotificationTrainDetailsUseCaseImpl_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetNotificationTrainDetailsUseCaseImpl_Factory create(
      Provider<NotificationRepository> repositoryProvider) {
    return new GetNotificationTrainDetailsUseCaseImpl_Factory(repositoryProvider);
  }

  public static GetNotificationTrainDetailsUseCaseImpl newInstance(
      NotificationRepository repository) {
    return new GetNotificationTrainDetailsUseCaseImpl(repository);
  }
}
