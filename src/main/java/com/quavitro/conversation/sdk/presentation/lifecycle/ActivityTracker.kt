package com.quavitro.conversation.sdk.presentation.lifecycle

import android.app.Activity
import android.graphics.Color
import com.quavitro.conversation.sdk.model.ConversationViewConfiguration
import java.lang.ref.WeakReference

/**
 * Keeps the activity in front (weakly), the look of the conversation view, and the conversation
 * screens that listen for ready/dismissed events.
 */
internal class ActivityTracker private constructor() {

    object ActivityTrackerHolder {
        private val tracker = ActivityTracker()
        fun get(): ActivityTracker = tracker
    }

    companion object {
        fun getInstance(): ActivityTracker = ActivityTrackerHolder.get()
    }

    var configuration = ConversationViewConfiguration(mainColor = Color.BLACK)

    var activityReference: WeakReference<Activity>? = null
        private set

    private val listeners = mutableListOf<ConversationViewListener>()

    fun addListener(listener: ConversationViewListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ConversationViewListener) {
        listeners.remove(listener)
    }

    /** Records the activity now in front and tells the listeners it is ready. */
    fun track(activity: Activity) {
        activityReference = WeakReference(activity)
        listeners.toList().forEach { it.onActivityReady(activity) }
    }

    /** Forgets the activity when it leaves the front, and tells the listeners. */
    fun untrack(activity: Activity) {
        if (activityReference?.get() === activity) clearReference()
        listeners.toList().forEach { it.onActivityDismissed(activity) }
    }

    fun clearReference() {
        activityReference = null
    }
}
