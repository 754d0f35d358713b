/*
 * Supplies WeMapRepositoryImp objects to Dagger from two stored providers, one for a Context and
 * one for a WepMapApi. Each get() pulls a value from both providers and passes them to
 * newInstance, so nothing is cached here, and the two create overloads accept either provider
 * kind.
 */
package com.quavinia.digitalfactory.data.wemap;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WeMapRepositoryImp_Factory implements Factory<WeMapRepositoryImp> {
  private final Provider<Context> contextProvider;

  private final Provider<WepMapApi> apiProvider;

  public WeMapRepositoryImp_Factory(Provider<Context> contextProvider,
      Provider<WepMapApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public WeMapRepositoryImp get() {
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static WeMapRepositoryImp_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<WepMapApi> apiProvider) {
    // javax.inject providers are wrapped by Providers.asDaggerProvider, so both overloads end up
    // storing the same field type.
    return new WeMapRepositoryImp_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static WeMapRepositoryImp_Factory create(Provider<Context> contextProvider,
      Provider<WepMapApi> apiProvider) {
    return new WeMapRepositoryImp_Factory(contextProvider, apiProvider);
  }

  public static WeMapRepositoryImp newInstance(Context context, WepMapApi api) {
    return new WeMapRepositoryImp(context, api);
  }
}
