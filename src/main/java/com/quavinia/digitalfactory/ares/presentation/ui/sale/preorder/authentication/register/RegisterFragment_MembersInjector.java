/*
 * Sets a RegisterFragment's view model: injectMembers draws one from the provider held since
 * construction and passes it to injectViewModel.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegisterViewModel> viewModelProvider;

  public RegisterFragment_MembersInjector(
      Provider<RegisterViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegisterViewModel> viewModelProvider) {
    return new RegisterFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, so viewModel must stay visible to this package; being static, it
   * also sets a given view model without any provider.
   */
  public static void injectViewModel(RegisterFragment instance,
      RegisterViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
