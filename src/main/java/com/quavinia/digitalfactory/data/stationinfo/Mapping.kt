/*
 * Maps the network station info record onto the domain StationInfo model.
 */
package com.quavinia.digitalfactory.data.stationinfo

import com.quavinia.digitalfactory.domain.stations.stationinfo.StationInfo

/**
 * Each absent JSON field becomes an empty string, so StationInfo never receives null.
 */
fun StationInfoJson.toStationInfo() = StationInfo (
    category = this.category ?: "",
    title = this.title ?: "",
    text = this.text ?: "",
    date = this.date ?: ""
)
