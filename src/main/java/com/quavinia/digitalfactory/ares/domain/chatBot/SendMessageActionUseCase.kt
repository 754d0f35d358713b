/*
 * Forwards a MessageAction, conversation id and secret to the repository's sendMessage, returning
 * the Id as a Single.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Single

class SendMessageActionUseCase(private val repository:ChatBotRepository) {
    fun execute(message:MessageAction, conversationId:String, secret:String): Single<Id>{
        return repository.sendMessage(message, conversationId = conversationId, secret)
    }
}
