/*
 * Fills a DetailsMealFragment's detailsMealViewModel field from a provider kept since
 * construction; injectMembers calls get once per call and passes the result to the static setter.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsMealFragment_MembersInjector implements MembersInjector<DetailsMealFragment> {
  private final Provider<DetailsMealViewModel> detailsMealViewModelProvider;

  public DetailsMealFragment_MembersInjector(
      Provider<DetailsMealViewModel> detailsMealViewModelProvider) {
    this.detailsMealViewModelProvider = detailsMealViewModelProvider;
  }

  public static MembersInjector<DetailsMealFragment> create(
      Provider<DetailsMealViewModel> detailsMealViewModelProvider) {
    return new DetailsMealFragment_MembersInjector(detailsMealViewModelProvider);
  }

  @Override
  public void injectMembers(DetailsMealFragment instance) {
    // No null check is made here, so whatever get returns, null included, is stored on the
    // fragment.
    injectDetailsMealViewModel(instance, detailsMealViewModelProvider.get());
  }

  public static void injectDetailsMealViewModel(DetailsMealFragment instance,
      DetailsMealViewModel detailsMealViewModel) {
    // A plain field write, so the field cannot be private in DetailsMealFragment.
    instance.detailsMealViewModel = detailsMealViewModel;
  }
}
