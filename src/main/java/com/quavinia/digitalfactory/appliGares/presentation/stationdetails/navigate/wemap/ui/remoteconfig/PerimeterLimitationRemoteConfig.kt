/*
 * Reads the perimeter limit from Firebase Remote Config by key, falling back to 1500 on any error.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

const val PERIMETER_LIMITATION_REMOTE_CONFIG = "PerimeterLimitation"
const val defaultPerimeterLimitationRemoteConfig = 1500L
fun getPerimeterLimitationRemoteConfig(): Long {
    // Only thrown errors reach the fallback; an absent key returns getLong's own default.
    return try { FirebaseRemoteConfig.getInstance().getLong(PERIMETER_LIMITATION_REMOTE_CONFIG) }
    catch(_: Throwable) { defaultPerimeterLimitationRemoteConfig }
}
