// Stand-in for the Batch push and marketing SDK (com.batch.android.Batch), which the registry
// does not serve. The installation id is made on the first activity start and kept in
// SharedPreferences; tracked events and the user's attributes and tags are kept in memory and
// logged. No Batch server is reached: a campaign's in-app message comes in through
// Messaging.deliver, as its push would bring it, and is held until the app pops it.
package com.batch.android

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

object Batch {
    private const val TAG = "Batch"
    private const val PREFERENCES_NAME = "batch"
    private const val KEY_INSTALLATION_ID = "installation_id"

    @Volatile
    var config: Config? = null
        private set

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    /** Called for each intent an activity receives; no Batch payload is handled here. */
    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent?) {
        Log.d(TAG, "onNewIntent ${activity.javaClass.simpleName} ${intent?.action}")
    }

    internal fun onStart(activity: Activity) {
        if (User.installationId != null) return
        val preferences = activity.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        User.installationId = preferences.getString(KEY_INSTALLATION_ID, null)
            ?: java.util.UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_INSTALLATION_ID, it).apply()
            }
    }

    object Push {
        var smallIconResourceId = 0
            private set
        var notificationsColor = 0
            private set

        @JvmStatic
        fun setSmallIconResourceId(resourceId: Int) {
            smallIconResourceId = resourceId
        }

        @JvmStatic
        fun setNotificationsColor(color: Int) {
            notificationsColor = color
        }
    }

    object Messaging {
        @Volatile
        var isDoNotDisturbEnabled = false
            private set

        @JvmStatic
        fun setDoNotDisturbEnabled(enabled: Boolean) {
            isDoNotDisturbEnabled = enabled
        }

        @Volatile
        private var pending: BatchMessage? = null

        /**
         * An in-app message as Batch's server pushes it (data "title", "body"), held until the app
         * pops it (the app keeps do-not-disturb on until home or the hub comes to the front).
         */
        @JvmStatic
        fun deliver(payload: Bundle) {
            pending = BatchMessage(payload.getString("title"), payload.getString("body").orEmpty())
        }

        /** The message held back while do-not-disturb was on, handed out once. */
        @JvmStatic
        @Synchronized
        fun popPendingMessage(): BatchMessage? = pending.also { pending = null }

        @JvmStatic
        fun show(context: Context, message: BatchMessage) {
            AlertDialog.Builder(context)
                .setTitle(message.title)
                .setMessage(message.body)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    object User {
        @Volatile
        internal var installationId: String? = null
        internal val attributes = LinkedHashMap<String, Any>()
        internal val tags = LinkedHashMap<String, MutableSet<String>>()
        private val events = mutableListOf<Triple<String, String?, BatchEventData?>>()

        /** Null until the first activity has started. */
        @JvmStatic
        fun getInstallationID(): String? = installationId

        @JvmStatic
        fun trackEvent(name: String, label: String?, data: BatchEventData?) {
            synchronized(events) { events.add(Triple(name, label, data)) }
            Log.i(TAG, "trackEvent $name label=$label data=$data")
        }

        @JvmStatic
        fun editor(): BatchUserDataEditor = BatchUserDataEditor(this)
    }
}
