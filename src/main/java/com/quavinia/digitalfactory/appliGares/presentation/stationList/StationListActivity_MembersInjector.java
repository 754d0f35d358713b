/*
 * Fills both injected fields of a StationListActivity: the inherited permissionManager and its own
 * sharedPreferences. The inherited field is set through BaseStationListActivity_MembersInjector's
 * static setter. Each injectMembers call pulls one value from each provider, and the create
 * overloads accept either Dagger or javax.inject providers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionObserver;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StationListActivity_MembersInjector implements MembersInjector<StationListActivity> {
  private final Provider<PermissionObserver> permissionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StationListActivity_MembersInjector(
      Provider<PermissionObserver> permissionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<StationListActivity> create(
      Provider<PermissionObserver> permissionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StationListActivity_MembersInjector(permissionManagerProvider, sharedPreferencesProvider);
  }

  public static MembersInjector<StationListActivity> create(
      javax.inject.Provider<PermissionObserver> permissionManagerProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each javax.inject provider is adapted separately, and the arguments keep the constructor's
    // order.
    return new StationListActivity_MembersInjector(Providers.asDaggerProvider(permissionManagerProvider), Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  @Override
  public void injectMembers(StationListActivity instance) {
    // The inherited field goes through the base injector's setter, so base and subclass injection
    // share a single assignment path for permissionManager.
    BaseStationListActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Both providers are queried on every call, so each injection can obtain a new
    // SharedPreferences unless the provider is scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(StationListActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
