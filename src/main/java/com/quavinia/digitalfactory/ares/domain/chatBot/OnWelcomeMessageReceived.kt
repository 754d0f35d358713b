/*
 * Message state wrapping a list of WelcomeMessage entries received from the chat bot.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class OnWelcomeMessageReceived(
        val welcomeMessage: List<WelcomeMessage>
) : MessageModelState()
