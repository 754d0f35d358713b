/*
 * Creates a ChatBotRepository from two inputs, a ChatBotApi and a ChatBotConversation, each taken
 * from its own provider and passed together to the module's providesChatBotRepository. Both
 * providers are asked again on every get(), since the factory caches nothing.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotApi;
import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotConversation;
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesChatBotRepositoryFactory implements Factory<ChatBotRepository> {
  private final RepositoriesModule module;

  private final Provider<ChatBotApi> apiProvider;

  /**
   * Supplies the conversation object, which becomes the second argument to the module method.
   */
  private final Provider<ChatBotConversation> apiConversationProvider;

  public RepositoriesModule_ProvidesChatBotRepositoryFactory(RepositoriesModule module,
      Provider<ChatBotApi> apiProvider, Provider<ChatBotConversation> apiConversationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiConversationProvider = apiConversationProvider;
  }

  @Override
  public ChatBotRepository get() {
    // Arguments are evaluated left to right, so the API provider is queried before the
    // conversation provider; a null result makes checkNotNull throw a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.providesChatBotRepository(apiProvider.get(), apiConversationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; returns a new factory each time.
   */
  public static Factory<ChatBotRepository> create(RepositoriesModule module,
      Provider<ChatBotApi> apiProvider, Provider<ChatBotConversation> apiConversationProvider) {
    return new RepositoriesModule_ProvidesChatBotRepositoryFactory(module, apiProvider, apiConversationProvider);
  }
}
