/*
 * Forwards a Message, conversation id and secret to the repository's sendMessage, returning a
 * Single Id.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Single

class SendMessageUseCase(private val repository:ChatBotRepository) {
    fun execute(message:Message, conversationId:String, secret:String): Single<Id>{
        return repository.sendMessage(message, conversationId = conversationId, secret)
    }
}
