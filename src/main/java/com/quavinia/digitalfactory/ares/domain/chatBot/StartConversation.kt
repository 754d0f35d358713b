/*
 * Immutable conversation details returned by the start and restart use cases: id, token, expiry
 * and stream URL.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class StartConversation(
    val conversationId: String,
    val token: String,
    val expiresIn: Long,
    val streamUrl: String
)
