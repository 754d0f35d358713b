/*
 * Turns a nullable metre count into display text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.utils

import kotlin.math.roundToInt

fun normalizeDistance(distance: Int?): String {
    // Null gives an empty string, 1000 gives "1000 m", 1499 gives "1 km" and 1500 gives "2 km".
    return distance?.let { if (it > 1000) "${((it / 1000.0).roundToInt())} km" else "$it m" } ?: ""
}
