// Stand-in for Azure Notification Hubs' legacy Android SDK
// (com.microsoft.windowsazure.messaging.NotificationHub), which the registry does not serve.
// Registrations are kept in memory per hub and device handle; nothing goes to the network.
package com.microsoft.windowsazure.messaging

import android.content.Context
import java.util.UUID

class NotificationHub(
    private val notificationHubPath: String,
    connectionString: String,
    context: Context,
) {
    init {
        require(connectionString.startsWith("Endpoint=")) { "Not a Notification Hub connection string" }
    }

    /** Registers the handle with these tags; the same tags again give back the same registration. */
    fun register(pnsHandle: String, vararg tags: String): Registration = synchronized(registrations) {
        val forHandle = registrations.getOrPut(notificationHubPath to pnsHandle) { mutableListOf() }
        val tagSet = tags.toSet()
        forHandle.firstOrNull { it.tags == tagSet }
            ?: Registration(UUID.randomUUID().toString(), pnsHandle, tagSet).also { forHandle.add(it) }
    }

    /** Deletes every registration of the handle in this hub. */
    fun unregisterAll(pnsHandle: String) {
        synchronized(registrations) { registrations.remove(notificationHubPath to pnsHandle) }
    }

    private companion object {
        val registrations = mutableMapOf<Pair<String, String>, MutableList<Registration>>()
    }
}
