package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.refresh

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

const val DEFAULT_REFRESH_TIME = 60_000L
private const val REFRESH_TIME_ARG = "PivRefreshTime"

/**
 * Only a thrown exception falls back to DEFAULT_REFRESH_TIME; a missing key yields remote config's
 * own default instead.
 */
fun getRefreshTime(): Long {
    return try {
        FirebaseRemoteConfig.getInstance().getLong(REFRESH_TIME_ARG)
    } catch (throwable: Throwable) {
        // Return the default value if reading the remote config fails
        return DEFAULT_REFRESH_TIME
    }
}
