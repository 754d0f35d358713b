/*
 * Builds the Retrofit instance for the SalesForce calls on request. get() pulls a Gson and an
 * OkHttpClient from the two stored providers and hands them to
 * NetworkModule.INSTANCE.provideSalesForceRetrofit. The factory keeps no result between calls, so
 * every get() asks both providers again and runs the module method anew.
 */
package com.quavinia.digitalfactory.data.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSalesForceRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSalesForceRetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideSalesForceRetrofit(gsonProvider.get(), okHttpClientProvider.get());
  }

  // Wraps each javax.inject provider into the internal Provider type before storing it; the
  // overload below passes internal providers through unwrapped.
  public static NetworkModule_ProvideSalesForceRetrofitFactory create(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSalesForceRetrofitFactory(Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static NetworkModule_ProvideSalesForceRetrofitFactory create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSalesForceRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  // Throws if the module method returns null, so get() never hands out a null Retrofit.
  public static Retrofit provideSalesForceRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSalesForceRetrofit(gson, okHttpClient));
  }
}
