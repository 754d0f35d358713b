package com.quavitro.conversation.sdk.chat

import com.quavitro.conversation.sdk.push.PushNotification

/**
 * Messages received by push while the conversation screen is open, waiting to be shown there.
 */
internal object ConversationMessageStore {
    private val messages = mutableListOf<PushNotification>()

    fun add(notification: PushNotification) {
        messages.add(notification)
    }

    fun getMessages(): MutableList<PushNotification> = messages
}
