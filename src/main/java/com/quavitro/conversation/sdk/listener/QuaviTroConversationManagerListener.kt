/*
 * Callbacks for conversation events: new message content, unread count changes, and opening the
 * conversation.
 */
package com.quavitro.conversation.sdk.listener

interface QuaviTroConversationManagerListener {
    fun didReceiveNewMessage(content: String)
    fun didUpdateUnreadMessagesCount(unreadMessagesCount: Int)
    fun didOpenConversation()
}
