/*
 * Fills the three dependency fields of a ChatBotFragment from stored javax.inject providers. The
 * constructor or create keeps one provider per field. injectMembers then asks each provider for a
 * value with get() and hands it to the matching static setter, in the order view model, manager,
 * shared preferences. The static setters write the fragment's fields directly, so those fields
 * cannot be private. The setters can also be called on their own to set a single field.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatBotFragment_MembersInjector implements MembersInjector<ChatBotFragment> {
  private final Provider<ChatBotViewModel> chatBotViewModelProvider;

  private final Provider<ChatBotManager> chatBotManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ChatBotFragment_MembersInjector(Provider<ChatBotViewModel> chatBotViewModelProvider,
      Provider<ChatBotManager> chatBotManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.chatBotViewModelProvider = chatBotViewModelProvider;
    this.chatBotManagerProvider = chatBotManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ChatBotFragment> create(
      Provider<ChatBotViewModel> chatBotViewModelProvider,
      Provider<ChatBotManager> chatBotManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ChatBotFragment_MembersInjector(chatBotViewModelProvider, chatBotManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ChatBotFragment instance) {
    injectChatBotViewModel(instance, chatBotViewModelProvider.get());
    injectChatBotManager(instance, chatBotManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectChatBotViewModel(ChatBotFragment instance,
      ChatBotViewModel chatBotViewModel) {
    instance.chatBotViewModel = chatBotViewModel;
  }

  public static void injectChatBotManager(ChatBotFragment instance,
      ChatBotManager chatBotManager) {
    instance.chatBotManager = chatBotManager;
  }

  public static void injectSharedPreferences(ChatBotFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
