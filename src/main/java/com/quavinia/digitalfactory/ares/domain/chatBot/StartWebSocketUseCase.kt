/*
 * Delegates to the repository to open a stream at the given URL, exposed as an Observable of
 * strings.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Observable

class StartWebSocketUseCase(private val chatBotRepository: ChatBotRepository) {

    fun execute(streamUrl: String):Observable<String>{
        return chatBotRepository.startWebSocket( streamUrl)
    }

}
