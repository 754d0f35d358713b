/*
 * Reconnects an existing conversation by passing its id and secret to ChatBotRepository and
 * returning the repository's Single unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Single

class ReconnectUseCase(private val repository: ChatBotRepository) {

    fun execute(conversationId: String, secret: String): Single<StartConversation> {
        return repository.reconnect(conversationId, secret)
    }
}
