/*
 * Supplies the Retrofit used for SalesForce token calls. get() takes a Gson and an OkHttpClient
 * from its providers and passes them, in that order, to
 * NetworkModule.INSTANCE.provideSalesForceTokenRetrofit. It has the same inputs and result type as
 * the SalesForce Retrofit factory but calls a different module method, so the two Retrofit objects
 * can be set up apart.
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
public final class NetworkModule_ProvideSalesForceTokenRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSalesForceTokenRetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on each call, the Gson one first.
    return provideSalesForceTokenRetrofit(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSalesForceTokenRetrofitFactory create(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSalesForceTokenRetrofitFactory(Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static NetworkModule_ProvideSalesForceTokenRetrofitFactory create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSalesForceTokenRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  // Null results from the module are rejected with an exception.
  public static Retrofit provideSalesForceTokenRetrofit(Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSalesForceTokenRetrofit(gson, okHttpClient));
  }
}
