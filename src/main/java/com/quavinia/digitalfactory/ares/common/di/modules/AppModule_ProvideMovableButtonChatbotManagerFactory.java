package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MovableButtonChatbotManager; the module builds a new one on each call.
 */
public final class AppModule_ProvideMovableButtonChatbotManagerFactory implements Factory<MovableButtonChatbotManager> {
  private final AppModule module;

  public AppModule_ProvideMovableButtonChatbotManagerFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public MovableButtonChatbotManager get() {
    // No provider arguments; every get() calls the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMovableButtonChatbotManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovableButtonChatbotManager> create(
      AppModule module) {
    return new AppModule_ProvideMovableButtonChatbotManagerFactory(module);
  }
}
