/*
 * Converts the nullable Gson station models into domain objects. Missing strings become empty
 * text, missing numbers become zero and a missing transporter list becomes an empty list.
 * Coordinates, the image URL and maGarePlusUrl are passed through as received, so they may still
 * be null.
 */
package com.quavinia.digitalfactory.data.station.remote.station

import com.quavinia.digitalfactory.domain.stations.Presentation
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.Transporter

fun StationJson.toStation() = Station(
    uic = uic,
    name = name,
    latitude = latitude,
    longitude = longitude,
    imageUrl = imageUrl,
    mapType = mapType ?: "",
    isMapAvailable = isMapAvailable,
    isMomentsAvailable = isMomentsAvailable,
    isPreOrderAvailable = isPreOrderAvailable,
    transporters = transporters?.map { it.toTransporter() }.orEmpty(),
    rating = gareRating?.rating ?: 0f,
    reviews = gareRating?.reviews ?: 0,
    poiCount = poiCount?.toInt() ?: 0,
    maGarePlusUrl = maGarePlusUrl,
    whatsAppBotUrl = whatsAppBotUrl ?: ""
)

fun TransporterJson.toTransporter() = Transporter(
    presentation =	presentation?.toPresentation() ?: Presentation("", "", "","")
)

fun PresentationJson.toPresentation() = Presentation(
    colorCode = ColorCode ?: "",
    textColorCode = TextColorCode ?: "",
    type = type ?: "",
    label = label ?: ""
)
