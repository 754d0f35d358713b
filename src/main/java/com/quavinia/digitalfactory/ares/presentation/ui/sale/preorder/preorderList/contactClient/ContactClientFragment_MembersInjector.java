/*
 * Injects a ContactClientFragment's viewModel field: the constructor or create stores a provider,
 * and each injectMembers call takes one value from it and writes it through injectViewModel.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactClientFragment_MembersInjector implements MembersInjector<ContactClientFragment> {
  private final Provider<ContactClientViewModel> viewModelProvider;

  public ContactClientFragment_MembersInjector(
      Provider<ContactClientViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ContactClientFragment> create(
      Provider<ContactClientViewModel> viewModelProvider) {
    return new ContactClientFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ContactClientFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ContactClientFragment instance,
      ContactClientViewModel viewModel) {
    // A plain field write, so viewModel must be reachable from this package and cannot be private
    // in ContactClientFragment.
    instance.viewModel = viewModel;
  }
}
