package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ChatBotManager; the module builds a new one on each call.
 */
public final class AppModule_ProvideChatBotManagerFactory implements Factory<ChatBotManager> {
  private final AppModule module;

  public AppModule_ProvideChatBotManagerFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public ChatBotManager get() {
    // No provider arguments; every get() calls the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideChatBotManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatBotManager> create(
      AppModule module) {
    return new AppModule_ProvideChatBotManagerFactory(module);
  }
}
