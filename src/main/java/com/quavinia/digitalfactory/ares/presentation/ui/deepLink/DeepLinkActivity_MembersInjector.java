/*
 * Sets a DeepLinkActivity's view model and shared preferences fields from two providers passed to
 * the constructor or create. injectMembers pulls one value from each provider, view model first,
 * and passes it to the matching static setter, which assigns the activity field directly.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.deepLink;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<DeepLinkViewModel> deepLinkViewModelProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DeepLinkActivity_MembersInjector(
      Provider<DeepLinkViewModel> deepLinkViewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.deepLinkViewModelProvider = deepLinkViewModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<DeepLinkViewModel> deepLinkViewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DeepLinkActivity_MembersInjector(deepLinkViewModelProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectDeepLinkViewModel(instance, deepLinkViewModelProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectDeepLinkViewModel(DeepLinkActivity instance,
      DeepLinkViewModel deepLinkViewModel) {
    instance.deepLinkViewModel = deepLinkViewModel;
  }

  public static void injectSharedPreferences(DeepLinkActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
