package com.quavitro.conversation.sdk.push

/**
 * Reads a conversation push from its data map: the message text is under "message" (falling back
 * to "body"), the conversation under "conversationId".
 */
internal object PushNotificationParser {
    fun parse(data: Map<String, String>): PushNotification =
        PushNotification(
            conversationMessage = data["message"] ?: data["body"] ?: "",
            conversationId = data["conversationId"],
            route = data["route"]
        )
}
