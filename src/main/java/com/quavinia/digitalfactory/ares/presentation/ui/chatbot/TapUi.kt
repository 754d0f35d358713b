package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

/**
 * [TapUi] is the action run when a hero card or its image is tapped.
 *
 * @param type the kind of action ("" when the bot sent none).
 * @param value the action's value, e.g. a url or a text to send ("" when the bot sent none).
 */
data class TapUi(
    val type: String,
    val value: String
)
