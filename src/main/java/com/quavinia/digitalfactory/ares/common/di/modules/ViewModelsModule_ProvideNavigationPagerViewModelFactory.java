/*
 * Supplies a NavigationPagerViewModel from ViewModelsModule.provideNavigationPagerViewModel, which
 * takes no arguments, so the factory holds only the module and needs no providers.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProvideNavigationPagerViewModelFactory implements Factory<NavigationPagerViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProvideNavigationPagerViewModelFactory(ViewModelsModule module) {
    this.module = module;
  }

  /**
   * Every call invokes the module afresh; a null result is rejected with a NullPointerException
   * carrying the message below.
   */
  @Override
  public NavigationPagerViewModel get() {
    return Preconditions.checkNotNull(module.provideNavigationPagerViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationPagerViewModel> create(ViewModelsModule module) {
    return new ViewModelsModule_ProvideNavigationPagerViewModelFactory(module);
  }
}
