/*
 * Fills the onboarding activity's shared-preferences and permission-handler fields from two
 * providers. injectMembers reads each provider once per call and assigns through the two static
 * helpers, which set the fields directly. Because the assignment is direct, those fields cannot be
 * private and must be visible from this package.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  public OnBoardingActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  /**
   * The two create overloads differ only in provider type; javax providers are wrapped first.
   */
  public static MembersInjector<OnBoardingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new OnBoardingActivity_MembersInjector(sharedPreferencesProvider, permissionHandlerProvider);
  }

  public static MembersInjector<OnBoardingActivity> create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<PermissionHandler> permissionHandlerProvider) {
    return new OnBoardingActivity_MembersInjector(Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(permissionHandlerProvider));
  }

  /**
   * Preferences are set before the permission handler, and both go onto the instance passed in, so
   * calling this again replaces both fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(OnBoardingActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  /**
   * Static, so a caller that already holds a SharedPreferences can set just this field without a
   * provider.
   */
  public static void injectSharedPreferences(OnBoardingActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Assigns only the permission handler, leaving the preferences field as it was.
   */
  public static void injectPermissionHandler(OnBoardingActivity instance,
      PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
