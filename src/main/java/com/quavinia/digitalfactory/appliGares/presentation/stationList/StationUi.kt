/*
 * Holds one station's display state for the station list, mostly in mutable properties, and a
 * companion instance gives it a starting value built from empty strings, zero counts, a
 * favoriteIndex of -1 and null coordinates.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * As a data class, equality and copy() cover every constructor property, and copy() reuses the
 * same transporters and annotation lists.
 */
data class StationUi(
    var uic: String,
    var name: String,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var imageUrl: String? = null,
    var mapType: String,
    var isMapAvailable: Boolean = false,
    var isFavorite: Boolean = false,
    var distance: Double? = null,
    var shouldShowDistance: Boolean = false,
    val transporters: List<TransporterUi>,
    var searchableName: String = "",
    var rating: Float,
    var reviews: Int,
    var poiCount: Int,
    var maGarePlusUrl: String?,
    var stationNameAnnotations: List<AnnotatedString.Range<SpanStyle>> = listOf(),
    var favoriteIndex: Int,
    var lastConsultTime: Long,
    var whatsAppBotUrl: String
) {
    companion object {
        /**
         * One shared instance whose properties are var, so changing it in place changes the value
         * every reader of initialValue sees.
         */
        val initialValue =
            StationUi(
                uic = "",
                name = "",
                imageUrl = "",
                mapType = "",
                transporters = listOf(),
                rating = 0f,
                reviews = 0,
                poiCount = 0,
                maGarePlusUrl = null,
                favoriteIndex = -1,
                lastConsultTime = 0L,
                whatsAppBotUrl = ""
            )
    }
}
