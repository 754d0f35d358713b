/*
 * Builds a ContactClientViewModel by resolving a GetAccountUseCase and a
 * GetAuthenticationStateUseCase from their providers and passing both, account first, to the
 * module's provideContactPreorderViewModel. Resolution happens on each get(), not when the factory
 * is made.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAccountUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideContactPreorderViewModelFactory implements Factory<ContactClientViewModel> {
  private final ViewModelsModule module;

  /**
   * Held as providers so this factory can be created before either use case exists. The module
   * field is likewise stored without a null check.
   */
  private final Provider<GetAccountUseCase> getAccountUseCaseProvider;

  private final Provider<GetAuthenticationStateUseCase> getAuthenticationStateUseCaseProvider;

  public ViewModelsModule_ProvideContactPreorderViewModelFactory(ViewModelsModule module,
      Provider<GetAccountUseCase> getAccountUseCaseProvider,
      Provider<GetAuthenticationStateUseCase> getAuthenticationStateUseCaseProvider) {
    this.module = module;
    this.getAccountUseCaseProvider = getAccountUseCaseProvider;
    this.getAuthenticationStateUseCaseProvider = getAuthenticationStateUseCaseProvider;
  }

  @Override
  public ContactClientViewModel get() {
    // The account provider is asked before the authentication-state provider. A null view model
    // throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideContactPreorderViewModel(getAccountUseCaseProvider.get(), getAuthenticationStateUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactClientViewModel> create(ViewModelsModule module,
      Provider<GetAccountUseCase> getAccountUseCaseProvider,
      Provider<GetAuthenticationStateUseCase> getAuthenticationStateUseCaseProvider) {
    // Performs no resolution; it only wraps the three arguments in a new factory.
    return new ViewModelsModule_ProvideContactPreorderViewModelFactory(module, getAccountUseCaseProvider, getAuthenticationStateUseCaseProvider);
  }
}
