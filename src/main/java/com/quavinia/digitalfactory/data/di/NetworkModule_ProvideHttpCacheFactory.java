/*
 * Supplies an OkHttp Cache built from an Android Context by delegating to
 * NetworkModule.INSTANCE.provideHttpCache. get() takes the Context from the stored provider and
 * passes it to the static provideHttpCache, which rejects a null result.
 */
package com.quavinia.digitalfactory.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Cache;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  // This provider is queried again on every get() call, and the Context it returns goes straight
  // to the module method.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHttpCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideHttpCache(contextProvider.get());
  }

  public static NetworkModule_ProvideHttpCacheFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static NetworkModule_ProvideHttpCacheFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(contextProvider);
  }

  public static Cache provideHttpCache(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so no consumer ever receives a
    // null Cache from this path.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpCache(context));
  }
}
