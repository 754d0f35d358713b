/*
 * Gives an existing EssentialsServicesFragment its presenter and its SharedPreferences. Two
 * Providers are stored at construction, and injectMembers reads each one. The values are handed to
 * static setters that assign the fragment's fields directly. Unlike the sibling injectors, this
 * one fills a presenter field rather than a view model.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EssentialsServicesFragment_MembersInjector implements MembersInjector<EssentialsServicesFragment> {
  private final Provider<EssentialsServicesPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EssentialsServicesFragment_MembersInjector(
      Provider<EssentialsServicesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<EssentialsServicesFragment> create(
      Provider<EssentialsServicesPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EssentialsServicesFragment_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(EssentialsServicesFragment instance) {
    // The presenter is assigned first. If the preferences Provider throws, the fragment is left
    // with a presenter but keeps its old preferences value.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Overwrites any value the field already holds, and performs no null check.
   */
  public static void injectPresenter(EssentialsServicesFragment instance,
      EssentialsServicesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(EssentialsServicesFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
