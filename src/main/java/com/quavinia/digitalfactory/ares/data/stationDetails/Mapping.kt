/*
 * Maps station info JSON to the domain InfoStation, turning missing text into empty strings and a
 * missing published flag into false.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.quavinia.digitalfactory.ares.domain.station.InfoStation

fun InfoStationJson.toInfoStation(): InfoStation {
    return InfoStation(
        this.title ?: "",
        this.description ?: "",
        this.url ?: "",
        this.imageUrl ?: "",
        this.iconUrl ?: "",
        this.lottieFileUrl ?: "",
        this.published ?: false,
    )
}
