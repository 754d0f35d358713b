/*
 * Pairs a station UIC string with a departure flag. extractFromIntent rebuilds one from extras
 * named key plus "stationUic" and key plus "isDeparture", and returns null when the station extra
 * is absent.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import android.content.Intent

data class PivStationWay(
    val stationUic: String,
    val isDeparture: Boolean
) {
    companion object {
        val initialValue = PivStationWay("", true)

        fun extractFromIntent(intent: Intent, key: String): PivStationWay? {
            return intent.getStringExtra("$key" + "stationUic")?.let {
                PivStationWay(it, intent.getBooleanExtra("$key" + "isDeparture", false))
            }
        }
    }
}
