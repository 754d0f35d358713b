/*
 * Immutable record of one page entry: type, title, description, points of interest and the
 * station's details.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.stationInformation

import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService

data class EssentialPageContent(val type: String, val title: String, val description: String, val poiList: List<PointInteretService>, val stationInformation: StationInformation)
