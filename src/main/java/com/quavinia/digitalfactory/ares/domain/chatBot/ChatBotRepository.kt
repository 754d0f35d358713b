/*
 * Declares the chat bot contract: fetching the enabled state, starting, reconnecting or restarting
 * a conversation, sending three message kinds, opening a socket stream and turning raw text into
 * states.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import io.reactivex.Observable
import io.reactivex.Single

interface ChatBotRepository {
    fun getIsBotEnabled(): Single<ChatBot>
    fun startConversation(secret: String): Single<StartConversation>
    fun reconnect(conversationId: String, secret: String):Single<StartConversation>
    fun sendMessage(message: Message, conversationId: String, secret: String): Single<Id>
    fun sendMessage(message: MessageEvent, conversationId: String, secret: String): Single<Id>
    fun sendMessage(message: MessageAction, conversationId: String, secret: String): Single<Id>
    fun startWebSocket(uri: String): Observable<String>
    /**
     * Unlike the other members, this returns a plain list at once rather than an Rx type.
     */
    fun treatMessage(message: String, chatBotRestared: Boolean): MutableList<MessageModelState>
    fun restartConversation(conversationId: String, waterMark:String, secret: String): Single<StartConversation>
}
