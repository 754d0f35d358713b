/*
 * Supplies an AdsViewModel, built by the module method named provideGetAdsServicesUseCase from a
 * GetAdsServicesUseCase and Android SharedPreferences. Both dependencies come from providers read
 * on each get(), so the factory holds no view model or preferences object between calls.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.ads.GetAdsServicesUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.ads.AdsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideGetAdsServicesUseCaseFactory implements Factory<AdsViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetAdsServicesUseCase> getAdsServicesUseCaseProvider;

  /**
   * Android SharedPreferences source; which preference file it points at is decided where this
   * provider is bound.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ViewModelsModule_ProvideGetAdsServicesUseCaseFactory(ViewModelsModule module,
      Provider<GetAdsServicesUseCase> getAdsServicesUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.getAdsServicesUseCaseProvider = getAdsServicesUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Reads the use case, then the preferences, passes them to the module, and fails with
   * NullPointerException if the module returns null.
   */
  @Override
  public AdsViewModel get() {
    return Preconditions.checkNotNull(module.provideGetAdsServicesUseCase(getAdsServicesUseCaseProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsViewModel> create(ViewModelsModule module,
      Provider<GetAdsServicesUseCase> getAdsServicesUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ViewModelsModule_ProvideGetAdsServicesUseCaseFactory(module, getAdsServicesUseCaseProvider, sharedPreferencesProvider);
  }
}
