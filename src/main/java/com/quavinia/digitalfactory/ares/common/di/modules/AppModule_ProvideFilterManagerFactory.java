package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FilterListManager; the module builds a new one on each call.
 */
public final class AppModule_ProvideFilterManagerFactory implements Factory<FilterListManager> {
  private final AppModule module;

  public AppModule_ProvideFilterManagerFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public FilterListManager get() {
    // No provider arguments; every get() calls the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFilterManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterListManager> create(
      AppModule module) {
    return new AppModule_ProvideFilterManagerFactory(module);
  }
}
