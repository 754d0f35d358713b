/*
 * Supplies a ValidateMailUseCase on request by calling the module's no-argument
 * provideValidateMailUseCase and checking that the result is not null.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideValidateMailUseCaseFactory implements Factory<ValidateMailUseCase> {
  /**
   * The module whose provide method backs every get(). It is set once at construction and is not
   * checked for null here.
   */
  private final UseCasesModule module;

  public UseCasesModule_ProvideValidateMailUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public ValidateMailUseCase get() {
    return Preconditions.checkNotNull(module.provideValidateMailUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidateMailUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideValidateMailUseCaseFactory(module);
  }
}
