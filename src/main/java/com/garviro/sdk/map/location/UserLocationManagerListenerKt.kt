/*
 * Builds a UserLocationManagerListener from an optional lambda. A null lambda ignores errors, and
 * Java sees these functions in the UserLocationManagerListenerKt class.
 */
@file:JvmName("UserLocationManagerListenerKt")

package com.garviro.sdk.map.location

fun UserLocationManagerListener(
    onError: ((error: Throwable) -> Unit)? = null
) : UserLocationManagerListener {
    return object : UserLocationManagerListener {
        override fun onError(error: Throwable) {
            onError?.invoke(error)
        }
    }
}
