/*
 * Sets an EssentialsPageContentFragment's presenter field: injectMembers fetches an
 * EssentialsServicesPresenter from the stored provider and hands it to the static injectPresenter,
 * which assigns it directly.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent;

import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EssentialsPageContentFragment_MembersInjector implements MembersInjector<EssentialsPageContentFragment> {
  private final Provider<EssentialsServicesPresenter> presenterProvider;

  public EssentialsPageContentFragment_MembersInjector(
      Provider<EssentialsServicesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EssentialsPageContentFragment> create(
      Provider<EssentialsServicesPresenter> presenterProvider) {
    return new EssentialsPageContentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EssentialsPageContentFragment instance) {
    // The presenter is fetched on every injectMembers call, so injecting the same fragment twice
    // replaces the earlier presenter with whatever the provider returns at that time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EssentialsPageContentFragment instance,
      EssentialsServicesPresenter presenter) {
    instance.presenter = presenter;
  }
}
