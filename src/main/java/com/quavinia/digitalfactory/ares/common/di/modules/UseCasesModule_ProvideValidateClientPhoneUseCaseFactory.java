/*
 * Supplies a ValidateClientPhoneUseCase through Dagger by forwarding each get() to the stored
 * module's no-argument provide method.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientPhoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCasesModule_ProvideValidateClientPhoneUseCaseFactory implements Factory<ValidateClientPhoneUseCase> {
  private final UseCasesModule module;

  public UseCasesModule_ProvideValidateClientPhoneUseCaseFactory(UseCasesModule module) {
    this.module = module;
  }

  @Override
  public ValidateClientPhoneUseCase get() {
    // Nothing is cached here, so each call asks the module again. A null return makes checkNotNull
    // throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideValidateClientPhoneUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidateClientPhoneUseCase> create(UseCasesModule module) {
    return new UseCasesModule_ProvideValidateClientPhoneUseCaseFactory(module);
  }
}
