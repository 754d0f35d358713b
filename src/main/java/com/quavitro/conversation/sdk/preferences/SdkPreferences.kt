/*
 * Every access goes through prefs(), which throws IllegalStateException until initialize has
 * stored the SharedPreferences. Callers pass PreferenceKey names as plain strings. get and read
 * look the key up in the map from getAll and hand back Set values as mutable copies. put and
 * remove apply their edits asynchronously, and write is only another name for put.
 */
package com.quavitro.conversation.sdk.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's stored settings, in one SharedPreferences file. initialize() must run first
 * (QuaviTroManager.registerApplicationId does it).
 */
object SdkPreferences {

    private const val FILE_NAME = "com.quavitro.conversation.sdk.preferences"

    private var preferences: SharedPreferences? = null

    enum class PreferenceKey {
        applicationId,
        pushToken,
        pushTokenRegistered,
        visitorJwtToken,
        visitorName,
        jwtSecret,
        externalId,
        targetingRuleId,
        isEnabled,
        hasAlreadyChatted,
        unreadCount,
        gdprConsent
    }

    fun initialize(context: Context) {
        // Using the application context keeps no activity alive through this object.
        preferences = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    private fun prefs(): SharedPreferences =
        preferences ?: throw IllegalStateException("SdkPreferences used before initialize()")

    /** The stored value of key, or defaultValue when none is stored. */
    operator fun get(key: String, defaultValue: Any): Any {
        // The default is returned only when the key is absent; a stored value of another type
        // comes back as is, and callers cast it themselves (as Boolean, as String).
        val value = prefs().all[key] ?: return defaultValue
        return if (value is Set<*>) value.toMutableSet() else value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String): T? {
        val value = prefs().all[key] ?: return null
        // The cast is unchecked, so a wrong T fails where the caller uses the value, not here.
        return (if (value is Set<*>) value.toMutableSet() else value) as T
    }

    fun <T : Any> readOrDefault(key: String, defaultValue: T): T = read<T>(key) ?: defaultValue

    @Suppress("UNCHECKED_CAST")
    fun put(key: String, value: Any?) {
        val editor = prefs().edit()
        when (value) {
            // Writing null deletes the key, so a later get returns its default.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, HashSet(value as Set<String>))
            else -> throw IllegalArgumentException("Unsupported preference type for $key: ${value::class.java}")
        }
        // apply makes the new value visible to reads right away and writes it to disk in the
        // background.
        editor.apply()
    }

    fun write(key: String, value: Any?) = put(key, value)

    fun remove(key: String) {
        prefs().edit().remove(key).apply()
    }
}
