/*
 * Forwards a MessageEvent, conversation id and secret to the repository's sendMessage, returning
 * the Id as a Single.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Single

class SendMessageEventUseCase(private val repository:ChatBotRepository) {
    fun execute(message:MessageEvent, conversationId:String, secret:String): Single<Id>{
        return repository.sendMessage(message, conversationId = conversationId, secret)
    }
}
