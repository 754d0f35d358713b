package com.quavitro.conversation.sdk.push

/**
 * A conversation push: the message it carries and the conversation it belongs to.
 */
internal data class PushNotification(
    val conversationMessage: String,
    val conversationId: String?,
    val route: String?
)
