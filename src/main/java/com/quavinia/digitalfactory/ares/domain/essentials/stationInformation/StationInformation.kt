/*
 * Immutable station details: UIC, name, postal address, an optional department and two
 * opening-time lists.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.stationInformation

import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimesService

/**
 * department may be null, so readers must handle its absence; both opening-time lists are non-null
 * but may be empty.
 */
data class StationInformation(val uic: String, val name: String, val address: String, val codePostal: String, val ville: String, val department: DepartementService?, val openingTimes: List<OpeningTimesService>, val openingTimesPoi: List<OpeningTimePoiService>)
