/*
 * Produces a NotificationHubRepository by calling the module's argument-free
 * providesNotificationTagLocalRepository on each get(), with the module as the only dependency.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvidesNotificationTagLocalRepositoryFactory implements Factory<NotificationHubRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvidesNotificationTagLocalRepositoryFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public NotificationHubRepository get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesNotificationTagLocalRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; returns a new factory each call.
   */
  public static Factory<NotificationHubRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvidesNotificationTagLocalRepositoryFactory(module);
  }
}
