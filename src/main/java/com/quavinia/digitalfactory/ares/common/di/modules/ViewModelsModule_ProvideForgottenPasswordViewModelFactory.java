/*
 * Supplies a ForgottenPasswordViewModel built by
 * ViewModelsModule.provideForgottenPasswordViewModel from a ValidateMailUseCase that is looked up
 * from its provider only when get() is called.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideForgottenPasswordViewModelFactory implements Factory<ForgottenPasswordViewModel> {
  private final ViewModelsModule module;

  private final Provider<ValidateMailUseCase> validateMailUseCaseProvider;

  public ViewModelsModule_ProvideForgottenPasswordViewModelFactory(ViewModelsModule module,
      Provider<ValidateMailUseCase> validateMailUseCaseProvider) {
    this.module = module;
    this.validateMailUseCaseProvider = validateMailUseCaseProvider;
  }

  /**
   * Every call delegates to the module again with a freshly requested use case; a null return is
   * turned into a NullPointerException instead of being handed to the caller.
   */
  @Override
  public ForgottenPasswordViewModel get() {
    return Preconditions.checkNotNull(module.provideForgottenPasswordViewModel(validateMailUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; the module and provider are stored as given, without
   * null checks, so a null one fails only inside get().
   */
  public static Factory<ForgottenPasswordViewModel> create(ViewModelsModule module,
      Provider<ValidateMailUseCase> validateMailUseCaseProvider) {
    return new ViewModelsModule_ProvideForgottenPasswordViewModelFactory(module, validateMailUseCaseProvider);
  }
}
