/*
 * Converts domain objects into presentation models: a Station into a NearestStationUi or a
 * StationUi, and a ChatBot into a ChatBotUi. Fields are copied one to one, except where
 * toStationUi adds values from its caller.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBot
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationUi

fun Station.toNearestStationUi(): NearestStationUi =
    NearestStationUi(
        uic = uic,
        name = name,
        imageUrl = imageUrl,
        isMapAvailable = isMapAvailable,
        isMomentsAvailable = isMomentsAvailable,
        isPreOrderAvailable = isPreOrderAvailable,
        latitude = latitude,
        longitude = longitude,
        distance = distance

    )

fun ChatBot.toChatBotUi(): ChatBotUi {
    return ChatBotUi(isBotEnabled = isBotEnabled,
        directLineKey = directLineKey)
}

/**
 * Bot availability and key come from the arguments rather than from the station, and a null
 * imageUrl becomes an empty string so StationUi always gets a value.
 */
fun Station.toStationUi(isBotEnabled: Boolean, key: String): StationUi {
    return StationUi(uic = uic,
        name = name,
        imageUrl = imageUrl ?: "",
        isBotAvailable = isBotEnabled,
        keyBot = key,
        isMapAvailable = this.isMapAvailable,
        isMomentsAvailable = this.isMomentsAvailable,
        isPreOrderAvailable = this.isPreOrderAvailable)
}
