/*
 * Passes a received string and the restart flag to the repository, returning its list of
 * MessageModelState items.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class TreatMessageReceivedUseCase(private val repository:ChatBotRepository) {
    fun execute(message:String, chatBotRestared:Boolean):List<MessageModelState>{
        return repository.treatMessage(message, chatBotRestared)
    }
}
