/*
 * Supplies GetSettingsSectionUseCaseImp objects by pairing the use case constructor with a
 * SettingsRepository provider. Each get() resolves the provider and calls newInstance. The static
 * create methods let the factory be built from either a Dagger or a javax.inject provider.
 */
package com.quavinia.digitalfactory.domain.settings;

import com.quavinia.digitalfactory.domain.settings.settingsRepo.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetSettingsSectionUseCaseImp_Factory implements Factory<GetSettingsSectionUseCaseImp> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetSettingsSectionUseCaseImp_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetSettingsSectionUseCaseImp get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetSettingsSectionUseCaseImp_Factory create(
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetSettingsSectionUseCaseImp_Factory(Providers.asDaggerProvider(settingsRepositoryProvider));
  }

  public static GetSettingsSectionUseCaseImp_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetSettingsSectionUseCaseImp_Factory(settingsRepositoryProvider);
  }

  /**
   * Works without any provider when a SettingsRepository is already at hand. get() delegates here,
   * so construction lives in one place.
   */
  public static GetSettingsSectionUseCaseImp newInstance(SettingsRepository settingsRepository) {
    return new GetSettingsSectionUseCaseImp(settingsRepository);
  }
}
