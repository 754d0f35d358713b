/*
 * Pairs a URL with an action string for chat-bot UI.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

data class ActionUi(
    val url: String,
    val action: String
)
