package com.quavitro.conversation.sdk.presentation.lifecycle

import android.app.Activity

/**
 * Told by the ActivityTracker when a conversation screen becomes ready or is dismissed. The result
 * says whether the listener handled it.
 */
internal interface ConversationViewListener {
    fun onActivityReady(activity: Activity): Boolean
    fun onActivityDismissed(activity: Activity): Boolean
}
