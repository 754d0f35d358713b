package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Single

/**
 * UseCase to get chat bot info
 */
class GetChatBotEnabledUseCase(private val repository: ChatBotRepository) {

    /**
     * Returns the whole ChatBot, including directLineKey, not just the enabled flag.
     */
    fun execute(): Single<ChatBot> {
        return repository.getIsBotEnabled()
    }
}
