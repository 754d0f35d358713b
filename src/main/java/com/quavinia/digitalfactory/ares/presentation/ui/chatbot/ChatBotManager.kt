/*
 * Holds the bot conversation id across chat screens; null or empty means a new conversation
 * starts.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import javax.inject.Singleton

@Singleton
class ChatBotManager (var conversationId: String? = null){
}
