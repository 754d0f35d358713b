package com.quavitro.conversation.sdk.model

/**
 * A conversation message: its id, text, sender side, date and attachments.
 */
data class Message2(
    val id: String,
    val content: String?,
    val isIncoming: Boolean,
    val date: Long,
    val attachments: List<Any> = emptyList()
)
