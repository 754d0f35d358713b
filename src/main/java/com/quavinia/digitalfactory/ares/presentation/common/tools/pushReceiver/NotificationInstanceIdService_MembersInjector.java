/*
 * Sets the chatBotManager field of a NotificationInstanceIdService from a Provider of
 * ChatBotManager. The provider is stored at construction and is queried once on each injectMembers
 * call.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver;

import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationInstanceIdService_MembersInjector implements MembersInjector<NotificationInstanceIdService> {
  private final Provider<ChatBotManager> chatBotManagerProvider;

  public NotificationInstanceIdService_MembersInjector(
      Provider<ChatBotManager> chatBotManagerProvider) {
    this.chatBotManagerProvider = chatBotManagerProvider;
  }

  public static MembersInjector<NotificationInstanceIdService> create(
      Provider<ChatBotManager> chatBotManagerProvider) {
    return new NotificationInstanceIdService_MembersInjector(chatBotManagerProvider);
  }

  @Override
  public void injectMembers(NotificationInstanceIdService instance) {
    // get() runs on every injection, so whether services share a ChatBotManager depends on the
    // provider's scope. If get() throws, the field keeps its previous value.
    injectChatBotManager(instance, chatBotManagerProvider.get());
  }

  public static void injectChatBotManager(NotificationInstanceIdService instance,
      ChatBotManager chatBotManager) {
    instance.chatBotManager = chatBotManager;
  }
}
