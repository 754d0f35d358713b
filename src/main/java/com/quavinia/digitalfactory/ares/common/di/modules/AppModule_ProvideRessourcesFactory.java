package com.quavinia.digitalfactory.ares.common.di.modules;

import android.content.Context;

import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Resources wrapper around the given Context.
 */
public final class AppModule_ProvideRessourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRessourcesFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRessources(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideRessourcesFactory(module, contextProvider);
  }
}
