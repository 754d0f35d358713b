/*
 * Sets the view model of a NavigationPagerFragment: injectMembers asks the stored provider for one
 * NavigationPagerViewModel and passes it to the static helper, which assigns it directly to the
 * fragment's field.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationPagerFragment_MembersInjector
    implements MembersInjector<NavigationPagerFragment> {
  private final Provider<NavigationPagerViewModel> navigationPagerViewModelProvider;

  public NavigationPagerFragment_MembersInjector(
      Provider<NavigationPagerViewModel> navigationPagerViewModelProvider) {
    this.navigationPagerViewModelProvider = navigationPagerViewModelProvider;
  }

  public static MembersInjector<NavigationPagerFragment> create(
      Provider<NavigationPagerViewModel> navigationPagerViewModelProvider) {
    return new NavigationPagerFragment_MembersInjector(navigationPagerViewModelProvider);
  }

  @Override
  public void injectMembers(NavigationPagerFragment instance) {
    injectNavigationPagerViewModel(instance, navigationPagerViewModelProvider.get());
  }

  /**
   * The direct assignment requires the field to be visible to this package; the helper is static,
   * so it can be called without an injector instance.
   */
  public static void injectNavigationPagerViewModel(NavigationPagerFragment instance,
      NavigationPagerViewModel navigationPagerViewModel) {
    instance.navigationPagerViewModel = navigationPagerViewModel;
  }
}
