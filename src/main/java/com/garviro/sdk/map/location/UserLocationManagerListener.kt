/*
 * Callback for location engine errors, and the default does nothing.
 */
package com.garviro.sdk.map.location

interface UserLocationManagerListener {
    fun onError(error: Throwable) {}
}
