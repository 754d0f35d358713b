/*
 * Sets the view model of a ForgottenPasswordFragment that already exists, reading the stored
 * provider afresh on every injectMembers call.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgottenPasswordFragment_MembersInjector implements MembersInjector<ForgottenPasswordFragment> {
  private final Provider<ForgottenPasswordViewModel> viewModelProvider;

  public ForgottenPasswordFragment_MembersInjector(
      Provider<ForgottenPasswordViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ForgottenPasswordFragment> create(
      Provider<ForgottenPasswordViewModel> viewModelProvider) {
    return new ForgottenPasswordFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ForgottenPasswordFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Usable without an injector instance, for example with a view model built by hand; it assigns
   * directly, so the field must not be private.
   */
  public static void injectViewModel(ForgottenPasswordFragment instance,
      ForgottenPasswordViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
