/*
 * Nullable fields describing a chat-bot action: type, title, image, text, value.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

data class ActionActivityUi(
    val type: String?,
    val title: String?,
    val image: String?,
    val text: String?,
    val value: String?
)
