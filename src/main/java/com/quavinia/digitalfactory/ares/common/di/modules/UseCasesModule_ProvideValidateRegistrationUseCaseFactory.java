/*
 * Supplies a ValidateRegistrationUseCase by forwarding each get() to the module's no-argument
 * provideValidateRegistrationUseCase.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateRegistrationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideValidateRegistrationUseCaseFactory implements Factory<ValidateRegistrationUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideValidateRegistrationUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public ValidateRegistrationUseCase get() {
    // A null from the module is not passed on; checkNotNull throws NullPointerException with this
    // message instead. Otherwise the module's result is returned unchanged, with nothing cached
    // between calls.
    return Preconditions.checkNotNull(module.provideValidateRegistrationUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidateRegistrationUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideValidateRegistrationUseCaseFactory(module);
  }
}
