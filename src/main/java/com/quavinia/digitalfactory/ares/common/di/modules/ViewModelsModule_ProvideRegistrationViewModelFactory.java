/*
 * Supplies RegisterViewModel instances by handing four use cases, for mail, phone and registration
 * validation and for registering, to ViewModelsModule.provideRegistrationViewModel. The
 * constructor or the static create method captures the module and one provider per use case. Each
 * get call pulls a value from all four providers, in that order, passes them to the module method
 * and rejects a null result. Nothing is cached here, so whether repeated calls share a view model
 * depends on the module and the providers.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidatePhoneUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateRegistrationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideRegistrationViewModelFactory implements Factory<RegisterViewModel> {
  private final ViewModelsModule module;

  private final Provider<ValidateMailUseCase> validateMailUseCaseProvider;

  private final Provider<ValidatePhoneUseCase> validatePhoneUseCaseProvider;

  private final Provider<ValidateRegistrationUseCase> validateRegistrationUseCaseProvider;

  private final Provider<RegisterUseCase> registerUseCaseProvider;

  /**
   * Stores the references only; no provider is called and nothing is null-checked until get runs.
   */
  public ViewModelsModule_ProvideRegistrationViewModelFactory(ViewModelsModule module,
      Provider<ValidateMailUseCase> validateMailUseCaseProvider, Provider<ValidatePhoneUseCase> validatePhoneUseCaseProvider,
      Provider<ValidateRegistrationUseCase> validateRegistrationUseCaseProvider, Provider<RegisterUseCase> registerUseCaseProvider) {
    this.module = module;
    this.validateMailUseCaseProvider = validateMailUseCaseProvider;
    this.validatePhoneUseCaseProvider = validatePhoneUseCaseProvider;
    this.validateRegistrationUseCaseProvider = validateRegistrationUseCaseProvider;
    this.registerUseCaseProvider = registerUseCaseProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Java evaluates the four provider calls left to right before the module method runs, so an
    // exception from any provider aborts the call without reaching the module; a null return
    // raises NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideRegistrationViewModel(validateMailUseCaseProvider.get(), validatePhoneUseCaseProvider.get(), validateRegistrationUseCaseProvider.get(), registerUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the instance typed as Factory so callers depend
   * only on that interface.
   */
  public static Factory<RegisterViewModel> create(
      ViewModelsModule module, Provider<ValidateMailUseCase> validateMailUseCaseProvider,
      Provider<ValidatePhoneUseCase> validatePhoneUseCaseProvider, Provider<ValidateRegistrationUseCase> validateRegistrationUseCaseProvider,
      Provider<RegisterUseCase> registerUseCaseProvider) {
    return new ViewModelsModule_ProvideRegistrationViewModelFactory(module, validateMailUseCaseProvider, validatePhoneUseCaseProvider, validateRegistrationUseCaseProvider, registerUseCaseProvider);
  }
}
