/*
 * Reads the history station count from Firebase Remote Config, returning 2 instead whenever the
 * read throws.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

private const val NB_HISTORY_STATION_COUNT = "HistoryStationCount"
const val DEFAULT_NB_HISTORY_STATION_COUNT = 2

fun getHistoryStationCount(): Int {
    return runCatching {
        val lCount = FirebaseRemoteConfig.getInstance().getLong(NB_HISTORY_STATION_COUNT)
        // A stored value of 5 gives 5, while 0 or -3 gives the default of 2.
        if (lCount <= 0) DEFAULT_NB_HISTORY_STATION_COUNT else lCount.toInt()
    }.getOrDefault(DEFAULT_NB_HISTORY_STATION_COUNT)
}
