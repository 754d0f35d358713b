/*
 * Fills a MomentsFragment's two injected fields from stored providers. The constructor or create
 * keeps the providers, and injectMembers pulls one value from each and hands it to the matching
 * static setter, which writes the fragment field directly.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments;

import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsFragment_MembersInjector implements MembersInjector<MomentsFragment> {
  private final Provider<MomentsViewModel> momentsViewModelProvider;

  private final Provider<FilterListManager> filterListManagerProvider;

  public MomentsFragment_MembersInjector(Provider<MomentsViewModel> momentsViewModelProvider,
      Provider<FilterListManager> filterListManagerProvider) {
    this.momentsViewModelProvider = momentsViewModelProvider;
    this.filterListManagerProvider = filterListManagerProvider;
  }

  public static MembersInjector<MomentsFragment> create(
      Provider<MomentsViewModel> momentsViewModelProvider,
      Provider<FilterListManager> filterListManagerProvider) {
    return new MomentsFragment_MembersInjector(momentsViewModelProvider, filterListManagerProvider);
  }

  @Override
  public void injectMembers(MomentsFragment instance) {
    // The view model is assigned before the filter manager, so if the second provider's get
    // throws, the fragment is left with only its view model set.
    injectMomentsViewModel(instance, momentsViewModelProvider.get());
    injectFilterListManager(instance, filterListManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds a value can set the field without going through a
   * provider.
   */
  public static void injectMomentsViewModel(MomentsFragment instance,
      MomentsViewModel momentsViewModel) {
    instance.momentsViewModel = momentsViewModel;
  }

  public static void injectFilterListManager(MomentsFragment instance,
      FilterListManager filterListManager) {
    instance.filterListManager = filterListManager;
  }
}
