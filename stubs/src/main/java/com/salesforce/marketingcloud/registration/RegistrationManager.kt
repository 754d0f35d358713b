// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.registration),
// which the registry does not serve. The device id, contact key, push token and profile
// attributes are kept in SharedPreferences; each change is a new registration, passed to the
// registration listeners (held back, when so configured, until a contact key is set). Nothing
// goes to the network.
package com.salesforce.marketingcloud.registration

import android.content.SharedPreferences
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class RegistrationManager internal constructor(
    private val preferences: SharedPreferences,
    private val delayUntilContactKeyIsSet: Boolean,
) {
    fun interface RegistrationEventListener {
        fun onRegistrationReceived(registration: Registration)
    }

    private val listeners = CopyOnWriteArrayList<RegistrationEventListener>()

    val deviceId: String =
        preferences.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }

    val contactKey: String?
        get() = preferences.getString(KEY_CONTACT_KEY, null)

    fun registerForRegistrationEvents(listener: RegistrationEventListener) {
        listeners.add(listener)
    }

    internal fun setContactKey(contactKey: String) = update { putString(KEY_CONTACT_KEY, contactKey) }

    internal fun setSystemToken(token: String) = update { putString(KEY_TOKEN, token) }

    internal fun setAttribute(key: String, value: String) = update { putString(ATTRIBUTE + key, value) }

    private fun update(change: SharedPreferences.Editor.() -> Unit) {
        preferences.edit().apply(change).apply()
        if (delayUntilContactKeyIsSet && contactKey == null) return
        val registration = Registration(
            deviceId = deviceId,
            contactKey = contactKey,
            systemToken = preferences.getString(KEY_TOKEN, null),
            attributes = preferences.all
                .filterKeys { it.startsWith(ATTRIBUTE) }
                .map { (key, value) -> key.removePrefix(ATTRIBUTE) to value.toString() }
                .toMap(),
        )
        listeners.forEach { it.onRegistrationReceived(registration) }
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_CONTACT_KEY = "contact_key"
        const val KEY_TOKEN = "system_token"
        const val ATTRIBUTE = "attribute."
    }
}
