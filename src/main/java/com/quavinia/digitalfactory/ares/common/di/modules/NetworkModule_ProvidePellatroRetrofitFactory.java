/*
 * Holds a Gson provider and an OkHttpClient provider and combines their values through the
 * module's Pellatro Retrofit method each time get() is called. Neither dependency is resolved
 * until then.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit from NetworkModule.providePellatroRetrofit. Unlike the other Retrofit
 * factories, no NetworkConfig is passed in.
 */
public final class NetworkModule_ProvidePellatroRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvidePellatroRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so Gson is read before the HTTP client. If either
    // provider throws, the module is never called. If the module returns null, checkNotNull throws
    // a NullPointerException instead.
    return Preconditions.checkNotNull(
        module.providePellatroRetrofit(gsonProvider.get(), httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvidePellatroRetrofitFactory(module, gsonProvider, httpClientProvider);
  }
}
