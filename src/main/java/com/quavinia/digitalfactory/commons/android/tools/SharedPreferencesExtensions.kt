/*
 * Extension functions that read optional typed values from Android SharedPreferences, write or
 * remove them through an Editor, and expose a key as a coroutine Flow. The Editor helpers run
 * inside commit or actionAndApply, which create the editor, run the block and then persist the
 * changes. The Flow builders register a change listener and emit the current value or the default
 * first. After that they emit each time the watched key changes, until collection ends and the
 * listener is unregistered.
 */
package com.quavinia.digitalfactory.commons.android.tools

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable

/**
 * Sentinel for an absent Int, so getInt(key) returns null both when the key is missing and when
 * -8888 is actually stored.
 */
const val INT_DEFAULT_VALUE = -8888

//Cast
fun SharedPreferences.getString(key: String): String? {
    return getString(key, null)
}

fun SharedPreferences.getInt(key: String): Int? {
    // The first read only tests for the sentinel, and the second read supplies the result.
    return if (getInt(key, INT_DEFAULT_VALUE) == INT_DEFAULT_VALUE) {
        null
    } else {
        getInt(key, INT_DEFAULT_VALUE)
    }
}

fun SharedPreferences.getBoolean(key: String): Boolean? {
    // The key is known to exist here, so the fallback true is not returned in place of a missing
    // value.
    return if (contains(key)) {
        getBoolean(key, true)
    } else {
        null
    }
}

//Editor
fun SharedPreferences.Editor.updateString(key: String, value: String?) {
    // A null value removes the key, and since put returns the editor itself, remove runs only for
    // null.
    if (value == null
        || this.putString(key, value) == null
    ) {
        remove(key)
    }
}

fun SharedPreferences.Editor.updateInt(key: String, value: Int?) {
    if (value == null
        || this.putInt(key, value) == null
    ) {
        remove(key)
    }
}

fun SharedPreferences.Editor.updateBoolean(key: String, value: Boolean?) {
    if (value == null
        || this.putBoolean(key, value) == null
    ) {
        remove(key)
    }
}

//EditorUtils
fun SharedPreferences.commit(action: SharedPreferences.Editor.() -> Unit) {
    // Writes synchronously; the success flag from commit is discarded.
    val editor = edit()
    editor.action()
    editor.commit()
}

/**
 * Persists asynchronously after updating the in-memory values.
 */
fun SharedPreferences.actionAndApply(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    editor.apply()
}

//callbacks
inline fun <reified T : Any> SharedPreferences.getFlowShared(preferenceKey: String, defaultValue: T?): Flow<T> {
    // Captured so the listener reads from these preferences rather than from its callback
    // argument.
    val sharedPreferences = this
    // A buffer of Integer.MAX_VALUE is the unlimited channel capacity, so trySend is not refused
    // for lack of room.
    return callbackFlow {
        val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(
                preferences: SharedPreferences?,
                key: String?
            ) {
                // The listener fires for every key, so changes to other keys are ignored.
                if (preferenceKey == key) {
                    val value = when(T::class) {
                        // If the key is removed, the type fallback is emitted rather than
                        // defaultValue; for example, a removed Boolean emits true and a removed
                        // String emits "".
                        Boolean::class -> sharedPreferences.getBoolean(preferenceKey, true) as T
                        String::class -> sharedPreferences.getString(preferenceKey, "") as T
                        Int::class -> sharedPreferences.getInt(preferenceKey, 0) as T
                        Float::class -> sharedPreferences.getFloat(preferenceKey, 0f) as T
                        Long::class -> sharedPreferences.getLong(preferenceKey, 0) as T
                        else -> null
                    }
                    // For the five supported types, defaultValue is reached only if the read
                    // itself yields null.
                    val valueOrDefault = value ?: defaultValue
                    valueOrDefault?.let {
                        // trySend is used because this callback cannot suspend.
                        trySend(it)
                    }
                }
            }
        }

        // Registered before the initial read, so a change made during that read is still
        // delivered.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

        if(sharedPreferences.contains(preferenceKey)) {
            val value = when(T::class) {
                Boolean::class -> sharedPreferences.getBoolean(preferenceKey, true) as T
                String::class -> sharedPreferences.getString(preferenceKey, "") as T
                Int::class -> sharedPreferences.getInt(preferenceKey, 0) as T
                Float::class -> sharedPreferences.getFloat(preferenceKey, 0f) as T
                Long::class -> sharedPreferences.getLong(preferenceKey, 0) as T
                else -> null
            }

            val valueOrDefault = value ?: defaultValue
            valueOrDefault?.let {
                send(it)
            }
        } else {
            // With the key missing and no default, nothing is emitted until the key changes.
            defaultValue?.let { send(it) }
        }
        // Keeps the producer alive until the collector cancels, then detaches the listener.
        awaitClose {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }

    }.buffer(Integer.MAX_VALUE).cancellable()
}

/**
 * A defaultValue of the wrong type is replaced by the type fallback; for example,
 * getSharedValue<Int>("k") on a missing key returns 0, not null.
 */
inline fun <reified T> SharedPreferences.getSharedValue(key: String, defaultValue: T? = null): T? {
    return when (T::class) {
        Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: true) as T
        String::class -> getString(key, defaultValue as? String ?: "") as T
        Int::class -> getInt(key, defaultValue as? Int ?: 0) as T
        Float::class -> getFloat(key, defaultValue as? Float ?: 0f) as T
        Long::class -> getLong(key, defaultValue as? Long ?: 0L) as T
        else -> {
            // Any other type is read as a string set only when a Set default is given; otherwise
            // the result is null.
            when (defaultValue) {
                is Set<*> -> getStringSet(key, defaultValue as Set<String>) as T
                else -> null
            }
        }
    }
}

/**
 * These wrappers fix T so that getFlowShared picks the matching getter.
 */
fun SharedPreferences.getBooleanFlow(preferenceKey: String, defaultValue: Boolean? = null): Flow<Boolean> {
    return getFlowShared(preferenceKey, defaultValue)
}

fun SharedPreferences.getStringFlow(preferenceKey: String, defaultValue: String? = null): Flow<String> {
    return getFlowShared(preferenceKey, defaultValue)
}

fun SharedPreferences.getIntFlow(preferenceKey: String, defaultValue: Int? = null): Flow<Int> {
    return getFlowShared(preferenceKey, defaultValue)
}

fun SharedPreferences.getLongFlow(preferenceKey: String, defaultValue: Long? = null): Flow<Long> {
    return getFlowShared(preferenceKey, defaultValue)
}

fun SharedPreferences.getFloatFlow(preferenceKey: String, defaultValue: Float? = null): Flow<Float> {
    return getFlowShared(preferenceKey, defaultValue)
}

//Clear
fun SharedPreferences.clearAll() {
    // Removes every entry and writes synchronously.
    val editor = edit()
    editor.clear()
    editor.commit()
}
