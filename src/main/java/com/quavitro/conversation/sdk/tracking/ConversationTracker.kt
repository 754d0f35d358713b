/*
 * Tracks whether the conversation screen is open. Opening stores an unread count of 0 and reports
 * that 0 to the app's listener before didOpenConversation. Closing only clears the flag.
 */
package com.quavitro.conversation.sdk.tracking

import com.quavitro.conversation.sdk.QuaviTroConversationManager
import com.quavitro.conversation.sdk.preferences.SdkPreferences
import com.quavitro.conversation.sdk.preferences.SdkPreferences.PreferenceKey

/**
 * Conversation screen events: opening it reads the unread messages and tells the app's listener.
 */
internal object ConversationTracker {

    var isOpen = false
        private set

    fun onConversationOpened() {
        isOpen = true
        SdkPreferences.put(PreferenceKey.unreadCount.name, 0)
        QuaviTroConversationManager.listener?.didUpdateUnreadMessagesCount(0)
        QuaviTroConversationManager.listener?.didOpenConversation()
    }

    fun onConversationClosed() {
        isOpen = false
    }
}
