/*
 * Supplies a ValidatePhoneUseCase by calling the held module's provideValidatePhoneUseCase, which
 * takes no inputs, on each get().
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidatePhoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideValidatePhoneUseCaseFactory implements Factory<ValidatePhoneUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideValidatePhoneUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public ValidatePhoneUseCase get() {
    return Preconditions.checkNotNull(module.provideValidatePhoneUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor. The returned factory keeps
   * the given module for all later get() calls.
   */
  public static Factory<ValidatePhoneUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideValidatePhoneUseCaseFactory(module);
  }
}
