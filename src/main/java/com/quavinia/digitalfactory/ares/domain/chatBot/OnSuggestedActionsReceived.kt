/*
 * Message state pairing a text with the list of CardAction suggestions offered to the user.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class OnSuggestedActionsReceived(
        val message: String,
        val actions: List<CardAction>
) : MessageModelState()
