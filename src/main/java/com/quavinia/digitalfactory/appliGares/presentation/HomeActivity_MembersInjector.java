/*
 * Fills three fields of an existing HomeActivity from providers that are fixed at construction:
 * sharedPreferences, analyticsStatSender and permissionHandler. injectMembers asks each provider
 * in turn and hands the value to a static setter that writes the field directly, so those fields
 * must be reachable from this package. The static setters can also be called on their own to set a
 * single field. The create overloads mirror the constructor, and the javax.inject overload wraps
 * each provider with Providers.asDaggerProvider.
 */
package com.quavinia.digitalfactory.appliGares.presentation;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  public HomeActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new HomeActivity_MembersInjector(sharedPreferencesProvider, analyticsStatSenderProvider, permissionHandlerProvider);
  }

  public static MembersInjector<HomeActivity> create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<PermissionHandler> permissionHandlerProvider) {
    return new HomeActivity_MembersInjector(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(permissionHandlerProvider));
  }

  /**
   * Fields are written in a fixed order: preferences, then the analytics sender, then the
   * permission handler. If a provider throws, the fields after it are left as they were.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAnalyticsStatSender(instance, analyticsStatSenderProvider.get());
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  public static void injectSharedPreferences(HomeActivity instance,
      SharedPreferences sharedPreferences) {
    // Plain assignment with no null check, so a null from the provider is stored as is.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalyticsStatSender(HomeActivity instance,
      AnalyticsStatSender analyticsStatSender) {
    instance.analyticsStatSender = analyticsStatSender;
  }

  public static void injectPermissionHandler(HomeActivity instance,
      PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
