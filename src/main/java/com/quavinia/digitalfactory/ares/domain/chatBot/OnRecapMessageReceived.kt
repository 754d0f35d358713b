/*
 * Message state carrying a list of RecapMessage rows for a recap reply.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class OnRecapMessageReceived(
        val recapMessages: List<RecapMessage>
) : MessageModelState()
