/*
 * Fills the permissionManager field of a BaseStationListActivity from a PermissionObserver
 * provider. Each injectMembers call pulls one value and passes it to the static
 * injectPermissionManager setter, which StationListActivity_MembersInjector also calls for the
 * inherited field.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionObserver;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseStationListActivity_MembersInjector implements MembersInjector<BaseStationListActivity> {
  private final Provider<PermissionObserver> permissionManagerProvider;

  public BaseStationListActivity_MembersInjector(
      Provider<PermissionObserver> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<BaseStationListActivity> create(
      Provider<PermissionObserver> permissionManagerProvider) {
    return new BaseStationListActivity_MembersInjector(permissionManagerProvider);
  }

  public static MembersInjector<BaseStationListActivity> create(
      javax.inject.Provider<PermissionObserver> permissionManagerProvider) {
    // This overload accepts a javax.inject provider and adapts it to Dagger's Provider type, so
    // both kinds of provider reach the same constructor.
    return new BaseStationListActivity_MembersInjector(Providers.asDaggerProvider(permissionManagerProvider));
  }

  @Override
  public void injectMembers(BaseStationListActivity instance) {
    // The provider is queried on every call, so whether activities share a PermissionObserver
    // depends on that provider's scoping.
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(BaseStationListActivity instance,
      PermissionObserver permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
