/*
 * Supplies a ValidateLoginUseCase by forwarding each get() to the module's no-argument
 * provideValidateLoginUseCase, and rejects a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateLoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideValidateLoginUseCaseFactory implements Factory<ValidateLoginUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideValidateLoginUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public ValidateLoginUseCase get() {
    // Each call reaches the module again rather than reusing an earlier result. If the module
    // returns null, checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(module.provideValidateLoginUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidateLoginUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideValidateLoginUseCaseFactory(module);
  }
}
