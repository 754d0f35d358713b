package com.quavinia.digitalfactory.ares.common.di.modules;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the TokenStorage over the SharedPreferences this factory receives.
 */
public final class AppModule_ProvideTokenStorageFactory implements Factory<TokenStorage> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideTokenStorageFactory(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenStorage get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTokenStorage(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenStorage> create(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideTokenStorageFactory(module, sharedPreferencesProvider);
  }
}
