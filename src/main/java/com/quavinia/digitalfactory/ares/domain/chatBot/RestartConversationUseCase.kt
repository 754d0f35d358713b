/*
 * Restarts a conversation through the repository with a fixed "-" watermark, returning the
 * conversation details as a Single.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Single

class RestartConversationUseCase(private val repository: ChatBotRepository) {
    fun execute(conversationId: String, secret: String): Single<StartConversation>{
        return repository.restartConversation(conversationId = conversationId, waterMark = "-", secret)
    }
}
