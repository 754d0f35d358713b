/*
 * Dagger factory for LocalNotificationRepository, which has no dependencies; the factory itself is
 * a single shared instance, yet each get() builds a new repository.
 */
package com.quavinia.digitalfactory.data.notification;

import dagger.internal.Factory;

public final class LocalNotificationRepository_Factory implements Factory<LocalNotificationRepository> {
  @Override
  public LocalNotificationRepository get() {
    return newInstance();
  }

  public static LocalNotificationRepository_Factory create() {
    // Returns the shared factory held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static LocalNotificationRepository newInstance() {
    return new LocalNotificationRepository();
  }

  /**
   * The nested holder class is initialised on first access, so the shared factory is created
   * lazily and once, using the JVM's class-initialisation guarantees.
   */
  private static final class InstanceHolder {
    private static final LocalNotificationRepository_Factory INSTANCE = new LocalNotificationRepository_Factory();
  }
}
