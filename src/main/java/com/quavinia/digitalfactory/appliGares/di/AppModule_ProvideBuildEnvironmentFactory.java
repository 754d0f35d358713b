/*
 * Dagger factory that returns the build environment String from AppModule.provideBuildEnvironment.
 * It calls the module on every get and rejects a null result with a NullPointerException.
 */
package com.quavinia.digitalfactory.appliGares.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBuildEnvironmentFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideBuildEnvironmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBuildEnvironment(module);
  }

  public static AppModule_ProvideBuildEnvironmentFactory create(AppModule module) {
    return new AppModule_ProvideBuildEnvironmentFactory(module);
  }

  public static String provideBuildEnvironment(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildEnvironment());
  }
}
