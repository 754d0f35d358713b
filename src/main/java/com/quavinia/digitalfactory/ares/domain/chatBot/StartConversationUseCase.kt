/*
 * Starts a new conversation from a secret alone, delegating to the repository for the details.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Single

class StartConversationUseCase(private val repository: ChatBotRepository) {
    fun execute(secret:String): Single<StartConversation>{
        return repository.startConversation(secret = secret)
    }

}
