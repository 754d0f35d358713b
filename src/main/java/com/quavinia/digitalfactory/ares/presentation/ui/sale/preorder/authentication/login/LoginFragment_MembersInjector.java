/*
 * Fills the view model field of a LoginFragment: create wraps a provider, and each injectMembers
 * call asks that provider for a view model and writes it through injectViewModel.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginViewModel> viewModelProvider;

  public LoginFragment_MembersInjector(
      Provider<LoginViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginViewModel> viewModelProvider) {
    return new LoginFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The provider is asked once per injectMembers call; whether fragments end up sharing one
    // instance is up to the provider.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(LoginFragment instance,
      LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
