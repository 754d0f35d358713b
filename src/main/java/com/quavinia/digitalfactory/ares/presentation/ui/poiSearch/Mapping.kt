/*
 * Converts a domain point of interest into the UI model. Shared fields are copied, with nom
 * becoming name. Fields the domain object lacks get neutral defaults: no accessibility, empty
 * texts, colour 0 and a new empty hours list.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiSearch

import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

fun PointInteretService.toPointInteretUI(): PointInteretUI {
    return PointInteretUI(
        id = id,
        name = nom,
        description = description,
        localisationPrincipal = localisationPrincipal,
        groupName = groupName,
        isContainAccessibility = false,
        textTodayOvertures = "",
        colorTodayOvertures = 0,
        isGoogleIndoor = isGoogleIndoor,
        categoryName = categoryName,
        poiHoursUI = mutableListOf(),
        phoneNumber = phoneNumber,
        todayTimes = "",
        uic = uic,
    )

}
