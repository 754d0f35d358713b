/*
 * Supplies SettingsRepositoryImp instances through Dagger; the repository takes no dependencies,
 * so every create() call returns one shared factory.
 */
package com.quavinia.digitalfactory.data.settings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsRepositoryImp_Factory implements Factory<SettingsRepositoryImp> {
  @Override
  public SettingsRepositoryImp get() {
    return newInstance();
  }

  public static SettingsRepositoryImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsRepositoryImp newInstance() {
    return new SettingsRepositoryImp();
  }

  // Holder idiom: INSTANCE is built only when create() first loads this nested class, and JVM
  // class initialization ensures a single instance.
  private static final class InstanceHolder {
    static final SettingsRepositoryImp_Factory INSTANCE = new SettingsRepositoryImp_Factory();
  }
}
