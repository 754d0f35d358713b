/*
 * Supplies the LoginViewModel for the preorder authentication screens by calling
 * ViewModelsModule.provideLoginViewModel with five authentication use cases. Each use case comes
 * from its own provider, stored at construction and read only inside get(), so dependencies are
 * resolved when a view model is requested. Each provider has a distinct type parameter, so the
 * compiler checks that every argument of the constructor, create and get() reaches the matching
 * module parameter: validate login, login, validate mail, authentication state, reset password.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPasswordUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateLoginUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final ViewModelsModule module;

  private final Provider<ValidateLoginUseCase> validateLoginUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Same ValidateMailUseCase type the forgotten-password view model receives, requested separately
   * here for the login view model.
   */
  private final Provider<ValidateMailUseCase> validateMailUseCaseProvider;

  private final Provider<GetAuthenticationStateUseCase> getAuthenticationStateUseCaseProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  public ViewModelsModule_ProvideLoginViewModelFactory(ViewModelsModule module,
      Provider<ValidateLoginUseCase> validateLoginUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ValidateMailUseCase> validateMailUseCaseProvider,
      Provider<GetAuthenticationStateUseCase> getAuthenticationStateUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider) {
    this.module = module;
    this.validateLoginUseCaseProvider = validateLoginUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.validateMailUseCaseProvider = validateMailUseCaseProvider;
    this.getAuthenticationStateUseCaseProvider = getAuthenticationStateUseCaseProvider;
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
  }

  /**
   * Reads the five providers left to right, as Java evaluates arguments, calls the module on every
   * invocation, and converts a null return into a NullPointerException with the message below.
   */
  @Override
  public LoginViewModel get() {
    return Preconditions.checkNotNull(module.provideLoginViewModel(validateLoginUseCaseProvider.get(), loginUseCaseProvider.get(), validateMailUseCaseProvider.get(), getAuthenticationStateUseCaseProvider.get(), resetPasswordUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; parameters are stored unchecked, so a null provider only
   * fails later when get() dereferences it.
   */
  public static Factory<LoginViewModel> create(ViewModelsModule module,
      Provider<ValidateLoginUseCase> validateLoginUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ValidateMailUseCase> validateMailUseCaseProvider,
      Provider<GetAuthenticationStateUseCase> getAuthenticationStateUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider) {
    return new ViewModelsModule_ProvideLoginViewModelFactory(module, validateLoginUseCaseProvider, loginUseCaseProvider, validateMailUseCaseProvider, getAuthenticationStateUseCaseProvider, resetPasswordUseCaseProvider);
  }
}
