/*
 * Reads a typed Parcelable extra from an Intent across Android versions.
 */
package com.quavinia.digitalfactory.appliGares.commons.extension

import android.content.Intent
import android.os.Build
import android.os.Parcelable

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    // API 33 and later use the typed overload. Older versions use the untyped call, and the safe
    // cast returns null on a type mismatch.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> getParcelableExtra<Parcelable>(key) as? T
}
