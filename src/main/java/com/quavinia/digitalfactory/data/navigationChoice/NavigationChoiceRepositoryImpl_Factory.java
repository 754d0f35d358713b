/*
 * Dagger factory for NavigationChoiceRepositoryImpl, whose only dependency is a SharedPreferences
 * instance taken from a provider. Each get() call fetches the preferences from the provider and
 * builds a new repository through newInstance; create accepts either a javax or a Dagger provider
 * and wraps the javax one so the stored field has one type.
 */
package com.quavinia.digitalfactory.data.navigationChoice;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationChoiceRepositoryImpl_Factory implements Factory<NavigationChoiceRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NavigationChoiceRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NavigationChoiceRepositoryImpl get() {
    // Whether repeated calls share one SharedPreferences depends on the binding behind the
    // provider, not on this factory.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static NavigationChoiceRepositoryImpl_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    // Wraps the javax.inject provider so it matches the Dagger Provider field type.
    return new NavigationChoiceRepositoryImpl_Factory(Providers.<SharedPreferences>asDaggerProvider(sharedPreferencesProvider));
  }

  public static NavigationChoiceRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NavigationChoiceRepositoryImpl_Factory(sharedPreferencesProvider);
  }

  public static NavigationChoiceRepositoryImpl newInstance(SharedPreferences sharedPreferences) {
    return new NavigationChoiceRepositoryImpl(sharedPreferences);
  }
}
