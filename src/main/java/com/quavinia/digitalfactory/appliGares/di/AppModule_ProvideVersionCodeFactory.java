/*
 * Dagger factory with no dependencies that returns the version code as a String from
 * AppModule.provideVersionCode. It calls the module on every get and throws if the module returns
 * null.
 */
package com.quavinia.digitalfactory.appliGares.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVersionCodeFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideVersionCodeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVersionCode(module);
  }

  public static AppModule_ProvideVersionCodeFactory create(AppModule module) {
    return new AppModule_ProvideVersionCodeFactory(module);
  }

  public static String provideVersionCode(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionCode());
  }
}
