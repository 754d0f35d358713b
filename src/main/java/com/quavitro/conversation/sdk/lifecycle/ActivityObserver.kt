package com.quavitro.conversation.sdk.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.quavitro.conversation.sdk.presentation.lifecycle.ActivityTracker

/**
 * Registered on the application: hands the activity in front to the ActivityTracker, so a push
 * can tell whether the conversation is open.
 */
internal class ActivityObserver : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.getInstance().track(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityTracker.getInstance().untrack(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
