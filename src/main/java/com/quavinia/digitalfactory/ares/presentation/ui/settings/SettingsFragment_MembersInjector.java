/*
 * Sets four fields on a SettingsFragment: its SharedPreferences, a SettingViewModel, and two use
 * cases, LogOutUseCase and GetIsConnectedUseCase. Providers are kept from construction.
 * injectMembers reads each one once per call in the order preferences, view model, log-out,
 * connection check, and passes every value to a matching public static setter.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.GetIsConnectedUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.LogOutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Each provider is queried afresh on every injectMembers call, so the fragment gets whatever
   * instance the provider returns at that moment.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SettingViewModel> viewModelProvider;

  private final Provider<LogOutUseCase> logOutUseCaseProvider;

  private final Provider<GetIsConnectedUseCase> getIsConnectedUseCaseProvider;

  public SettingsFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SettingViewModel> viewModelProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<GetIsConnectedUseCase> getIsConnectedUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelProvider = viewModelProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
    this.getIsConnectedUseCaseProvider = getIsConnectedUseCaseProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SettingViewModel> viewModelProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<GetIsConnectedUseCase> getIsConnectedUseCaseProvider) {
    return new SettingsFragment_MembersInjector(sharedPreferencesProvider, viewModelProvider, logOutUseCaseProvider, getIsConnectedUseCaseProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // No step depends on another, so the order only fixes the sequence of the four get calls.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectLogOutUseCase(instance, logOutUseCaseProvider.get());
    injectGetIsConnectedUseCase(instance, getIsConnectedUseCaseProvider.get());
  }

  public static void injectSharedPreferences(SettingsFragment instance,
      SharedPreferences sharedPreferences) {
    // Written as given, with no null check; the field has to be reachable from this package for
    // the assignment to compile.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectViewModel(SettingsFragment instance, SettingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectLogOutUseCase(SettingsFragment instance, LogOutUseCase logOutUseCase) {
    instance.logOutUseCase = logOutUseCase;
  }

  public static void injectGetIsConnectedUseCase(SettingsFragment instance,
      GetIsConnectedUseCase getIsConnectedUseCase) {
    // The last member set, so when injectMembers returns all four fields have been assigned,
    // unless a get call threw first and left later fields unset.
    instance.getIsConnectedUseCase = getIsConnectedUseCase;
  }
}
