/*
 * Maps Room station rows to domain Station objects and back, one extension function per level:
 * station, transporter, presentation. On the entity side the transporters sit wrapped in a
 * TransporterList, which the converters store as one JSON string. On the domain side they are a
 * plain list. Nulls are replaced in both directions, so a round trip is not always exact.
 */
package com.quavinia.digitalfactory.data.station.local.station

import com.quavinia.digitalfactory.domain.stations.Presentation
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.Transporter

/**
 * A null mapType or whatsAppBotUrl is read as "". Written back through toStationEntity, a NULL
 * whatsAppBotUrl is then stored as "", not NULL.
 */
fun StationEntity.toStation()
= Station(
    uic = this.uic,
    name = this.name,
    latitude = this.latitude,
    longitude = this.longitude,
    imageUrl = this.imageUrl,
    mapType = this.mapType ?: "",
    isMapAvailable = this.isMapAvailable,
    isFavorite = this.isFavorite,
    isMomentsAvailable = this.isMomentsAvailable,
    isPreOrderAvailable = this.isPreOrderAvailable,
    transporters = this.transporterList.transporters.map {
        // map keeps the stored order of the transporters.
        it.toTransporter()
    },
    rating = this.rating,
    reviews = this.reviews,
    poiCount = this.poiCount,
    maGarePlusUrl = this.maGarePlusUrl,
    favoriteIndex = this.favoriteIndex,
    lastConsultTime = this.lastConsultTime,
    whatsAppBotUrl = this.whatsAppBotUrl ?: ""
)

fun TransporterEntity.toTransporter()
= Transporter(
    presentation = this.presentation.toPresentation()
)

fun PresentationEntity.toPresentation()
= Presentation(
    colorCode = this.colorCode,
    textColorCode = this.textColorCode,
    type = this.type,
    label = this.label
)

/**
 * A null latitude or longitude is stored as 0.0, so a station with no position reads back at 0.0,
 * 0.0 instead of null.
 */
fun Station.toStationEntity()
= StationEntity(
    uic = this.uic,
    name = this.name,
    latitude = this.latitude?:0.0,
    longitude = this.longitude?:0.0,
    imageUrl = this.imageUrl,
    mapType = this.mapType,
    isMapAvailable = this.isMapAvailable,
    isFavorite = this.isFavorite,
    isMomentsAvailable = this.isMomentsAvailable,
    isPreOrderAvailable = this.isPreOrderAvailable,
    transporterList = TransporterList(
        transporters = this.transporters.map {
            // Wrapping the list lets the TransporterList converter save it as a single column
            // value.
            it.toTransporterEntity()
        }
    ),
    rating = this.rating,
    reviews = this.reviews,
    poiCount = this.poiCount,
    maGarePlusUrl = this.maGarePlusUrl,
    favoriteIndex = this.favoriteIndex,
    whatsAppBotUrl = this.whatsAppBotUrl,
    lastConsultTime = this.lastConsultTime
)


fun Transporter.toTransporterEntity()
= TransporterEntity(
    presentation = this.presentation.toPresentationEntity()
)

/**
 * Copies the four fields one to one, mirroring toPresentation.
 */
fun Presentation.toPresentationEntity()
= PresentationEntity(
    colorCode = this.colorCode,
    textColorCode = this.textColorCode,
    type = this.type,
    label = this.label
)
