package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.chatBot.ChatBotConversation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ChatBotConversation from the Retrofit this factory receives.
 */
public final class NetworkModule_ProvideChatBotConversationFactory implements Factory<ChatBotConversation> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideChatBotConversationFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatBotConversation get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideChatBotConversation(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatBotConversation> create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideChatBotConversationFactory(module, retrofitProvider);
  }
}
