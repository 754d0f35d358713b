/*
 * Immutable value grouping a conversation id, watermark and secret for a restart.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class RestartConversation(
    val conversationId:String,
    val watermark: String,
    val secret:String
)
