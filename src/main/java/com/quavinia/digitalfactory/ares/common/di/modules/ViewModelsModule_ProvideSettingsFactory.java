/*
 * Supplies SettingViewModel by passing one GetAuthenticationStateUseCase, taken from its provider,
 * to ViewModelsModule.provideSettings. Each get call resolves the provider again and throws
 * NullPointerException if the module yields null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideSettingsFactory implements Factory<SettingViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetAuthenticationStateUseCase> useCaseProvider;

  public ViewModelsModule_ProvideSettingsFactory(ViewModelsModule module,
      Provider<GetAuthenticationStateUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SettingViewModel get() {
    // The provider is asked on every call, so any caching lives in that provider or in the module.
    return Preconditions.checkNotNull(module.provideSettings(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingViewModel> create(
      ViewModelsModule module, Provider<GetAuthenticationStateUseCase> useCaseProvider) {
    return new ViewModelsModule_ProvideSettingsFactory(module, useCaseProvider);
  }
}
