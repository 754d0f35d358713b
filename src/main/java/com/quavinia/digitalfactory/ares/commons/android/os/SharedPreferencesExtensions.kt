/*
 * Adds nullable getters and updaters for SharedPreferences, plus helpers that open an editor, run
 * the given actions on it, then commit synchronously or apply asynchronously.
 */
package com.quavinia.digitalfactory.ares.commons.android.os

import android.content.SharedPreferences

fun SharedPreferences.getString(key: String): String? = getString(key, null)

/**
 * Returns null when the key is absent, so callers can tell unset from false.
 */
fun SharedPreferences.getBoolean(key: String): Boolean? = if (contains(key)) getBoolean(key, true) else null

fun SharedPreferences.Editor.updateString(key: String, value: String?) {
    // A null value removes the key instead of storing null.
    if (value == null || putString(key, value) == null) {
        remove(key)
    }
}

fun SharedPreferences.Editor.updateBoolean(key: String, value: Boolean?) {
    if (value == null || putBoolean(key, value) == null) {
        remove(key)
    }
}


fun SharedPreferences.commit(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    editor.commit()
}

fun SharedPreferences.apply(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    editor.apply()
}

fun SharedPreferences.clearAll() {
    edit().apply {
        clear()
        commit()
    }
}
