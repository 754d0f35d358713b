package com.quavinia.digitalfactory.ares.common.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application as the Context, from AppModule.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No provider arguments; every get() calls the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(
      AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }
}
