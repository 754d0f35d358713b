// Stand-in for Azure Notification Hubs' Android SDK (com.microsoft.windowsazure.messaging
// .notificationhubs), which the registry does not serve. start() records the hub; the device's
// tags are kept in a set in memory. Nothing goes to the network.
package com.microsoft.windowsazure.messaging.notificationhubs

import android.app.Application

object NotificationHub {
    private val tags = linkedSetOf<String>()

    @Volatile
    var hubName: String? = null
        private set

    @JvmStatic
    fun start(application: Application, hubName: String, connectionString: String) {
        require(connectionString.startsWith("Endpoint=")) { "Not a Notification Hub connection string" }
        this.hubName = hubName
    }

    /** Returns true when the tag was not registered yet. */
    @JvmStatic
    fun addTag(tag: String): Boolean = synchronized(tags) { tags.add(tag) }

    /** Returns true when the tag was registered. */
    @JvmStatic
    fun removeTag(tag: String): Boolean = synchronized(tags) { tags.remove(tag) }

    @JvmStatic
    fun clearTags() {
        synchronized(tags) { tags.clear() }
    }
}
