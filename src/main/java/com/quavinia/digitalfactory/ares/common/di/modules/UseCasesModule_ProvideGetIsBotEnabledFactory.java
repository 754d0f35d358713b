/*
 * Provides GetChatBotEnabledUseCase through UseCasesModule.provideGetIsBotEnabled, whose name
 * differs from the returned type. get() feeds it a ChatBotRepository taken from
 * repositoryProvider.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository;
import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetIsBotEnabledFactory implements Factory<GetChatBotEnabledUseCase> {
  private final UseCasesModule module;

  private final Provider<ChatBotRepository> repositoryProvider;

  public UseCasesModule_ProvideGetIsBotEnabledFactory(UseCasesModule module,
      Provider<ChatBotRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetChatBotEnabledUseCase get() {
    // The module method is called by that name, so renaming it in UseCasesModule means changing
    // this call too. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetIsBotEnabled(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<GetChatBotEnabledUseCase> create(UseCasesModule module,
      Provider<ChatBotRepository> repositoryProvider) {
    return new UseCasesModule_ProvideGetIsBotEnabledFactory(module, repositoryProvider);
  }
}
