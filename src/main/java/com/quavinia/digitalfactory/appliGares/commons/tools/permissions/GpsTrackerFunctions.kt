@file:JvmName("GpsTrackerKt")

package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

import androidx.compose.runtime.MutableState

/**
 * Abstraction to call closure once only
 */
internal fun <T> MutableState<(T) -> Unit>.invokeOnce(param: T) {
    value(param)
    // Later calls are no-ops until a new closure is assigned.
    value = {}
}
