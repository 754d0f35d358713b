/*
 * Supplies the Retrofit for the WeMap calls. get() resolves a Gson, an OkHttpClient and an
 * Environment from three stored providers and passes them, in that order, to
 * NetworkModule.INSTANCE.provideWeMapRetrofit. Unlike the SalesForce Retrofit factories, it also
 * takes the Environment, so the module method receives it along with the Gson and the client. The
 * factory caches nothing, so each get() resolves all three providers again.
 */
package com.quavinia.digitalfactory.data.di;

import com.google.gson.Gson;
import com.quavinia.digitalfactory.domain.wemap.Environment;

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
public final class NetworkModule_ProvideWeMapRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // This third input is absent from the SalesForce Retrofit factories and must be supplied both to
  // the constructor and to create.
  private final Provider<Environment> environmentProvider;

  public NetworkModule_ProvideWeMapRetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Environment> environmentProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideWeMapRetrofit(gsonProvider.get(), okHttpClientProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideWeMapRetrofitFactory create(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideWeMapRetrofitFactory(Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(environmentProvider));
  }

  public static NetworkModule_ProvideWeMapRetrofitFactory create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideWeMapRetrofitFactory(gsonProvider, okHttpClientProvider, environmentProvider);
  }

  // Rejects a null Retrofit from the module with an exception; callers of this static method need
  // no factory instance.
  public static Retrofit provideWeMapRetrofit(Gson gson, OkHttpClient okHttpClient, Environment environment) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWeMapRetrofit(gson, okHttpClient, environment));
  }
}
