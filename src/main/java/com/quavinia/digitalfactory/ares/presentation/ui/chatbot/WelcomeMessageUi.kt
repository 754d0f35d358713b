/*
 * Holds a welcome message's title, text and footer strings, and is not an AbstractItem.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

data class WelcomeMessageUi(
    val title: String,
    val text: String,
    val footer: String
)
