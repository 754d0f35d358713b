/*
 * Reads a distance limit from Firebase Remote Config under a fixed key, giving 1500 when the read
 * throws.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

const val LIMITED_PERIMETER_DISTANCE_REMOTE_CONFIG = "PreviewLimitedPerimeterDistance"
const val defaultDistanceRemoteConfig = 1500L
fun getDistanceRemoteConfig(): Long {
    // A missing key does not throw, so getLong's own default is returned, not 1500.
    return try { FirebaseRemoteConfig.getInstance().getLong(LIMITED_PERIMETER_DISTANCE_REMOTE_CONFIG) }
    catch(_: Throwable) { defaultDistanceRemoteConfig }
}
