/*
 * Describes one POI image, with its caption, credit and principal-image flag.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class ImagesPoi(
    val imageUrl: String,
    val legend : String,
    val copyright : String,
    val typeImage : String,
    val isPrincipal: Boolean
)
