package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

/**
 * Id of the sender or of the conversation of a chatbot activity.
 */
data class IdUi(
    val id: String
)
