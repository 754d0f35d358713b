/*
 * Dagger factory that passes the application Context to AppModule.provideResources. It returns the
 * app's own Resources type from commons.tools.ressources, not android.content.res.Resources.
 */
package com.quavinia.digitalfactory.appliGares.di;

import android.content.Context;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideResourcesFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Resources get() {
    // Every get does a fresh context lookup and a fresh module call. Any caching belongs to the
    // surrounding component.
    return provideResources(module, appContextProvider.get());
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new AppModule_ProvideResourcesFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideResourcesFactory(module, appContextProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException instead of passing it on.
   */
  public static Resources provideResources(AppModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources(appContext));
  }
}
