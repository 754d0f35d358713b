package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.presentation.ui.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the app Router from AppModule, which takes nothing from the graph.
 */
public final class AppModule_ProvideRouterFactory implements Factory<Router> {
  private final AppModule module;

  public AppModule_ProvideRouterFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    // No provider arguments; every get() calls the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Router> create(
      AppModule module) {
    return new AppModule_ProvideRouterFactory(module);
  }
}
