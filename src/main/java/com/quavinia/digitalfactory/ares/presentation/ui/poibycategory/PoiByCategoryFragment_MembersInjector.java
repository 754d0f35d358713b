/*
 * Sets the view-model field of an existing PoiByCategoryFragment: the provider kept by the
 * constructor or create is read each time injectMembers runs, and the result goes through the
 * static setter.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poibycategory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiByCategoryFragment_MembersInjector implements MembersInjector<PoiByCategoryFragment> {
  private final Provider<PoiByCategoryViewModel> poiByCategoryViewModelProvider;

  public PoiByCategoryFragment_MembersInjector(
      Provider<PoiByCategoryViewModel> poiByCategoryViewModelProvider) {
    this.poiByCategoryViewModelProvider = poiByCategoryViewModelProvider;
  }

  public static MembersInjector<PoiByCategoryFragment> create(
      Provider<PoiByCategoryViewModel> poiByCategoryViewModelProvider) {
    return new PoiByCategoryFragment_MembersInjector(poiByCategoryViewModelProvider);
  }

  @Override
  public void injectMembers(PoiByCategoryFragment instance) {
    injectPoiByCategoryViewModel(instance, poiByCategoryViewModelProvider.get());
  }

  /**
   * Static, so callers can set the field without a provider; the field is assigned directly, so it
   * cannot be private.
   */
  public static void injectPoiByCategoryViewModel(PoiByCategoryFragment instance,
      PoiByCategoryViewModel poiByCategoryViewModel) {
    instance.poiByCategoryViewModel = poiByCategoryViewModel;
  }
}
