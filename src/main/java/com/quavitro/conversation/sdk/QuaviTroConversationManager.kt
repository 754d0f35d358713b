package com.quavitro.conversation.sdk

import com.quavitro.conversation.sdk.listener.QuaviTroConversationManagerListener

/**
 * Holds the application's listener of conversation events (new message, unread count, opening).
 */
object QuaviTroConversationManager {
    @JvmStatic
    var listener: QuaviTroConversationManagerListener? = null
}
