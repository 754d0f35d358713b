/*
 * Dagger factory with no dependencies that returns the Environment value chosen by
 * AppModule.provideWhichEnvironment. The module is asked again on each get, and a null result
 * becomes a NullPointerException.
 */
package com.quavinia.digitalfactory.appliGares.di;

import com.quavinia.digitalfactory.domain.wemap.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWhichEnvironmentFactory implements Factory<Environment> {
  private final AppModule module;

  public AppModule_ProvideWhichEnvironmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Environment get() {
    return provideWhichEnvironment(module);
  }

  public static AppModule_ProvideWhichEnvironmentFactory create(AppModule module) {
    return new AppModule_ProvideWhichEnvironmentFactory(module);
  }

  public static Environment provideWhichEnvironment(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWhichEnvironment());
  }
}
