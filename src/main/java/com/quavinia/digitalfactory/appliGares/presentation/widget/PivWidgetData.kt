/*
 * Serializable snapshot of one station widget's station, filter, direction and refresh time.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import kotlinx.serialization.Serializable

/**
 * When dateRefresh is omitted, it takes the construction time in epoch milliseconds.
 */
@Serializable
data class PivWidgetData(
    val stationUic: String,
    val stationName: String,
    val currentFilterType: String,
    val isDeparture: Boolean,
    val dateRefresh: Long = System.currentTimeMillis()
)
