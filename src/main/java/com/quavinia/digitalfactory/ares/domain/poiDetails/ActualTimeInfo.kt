/*
 * Carries the opening entries matched for a day, that day's calendar, and an opening-interval
 * text.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import java.util.Calendar

data class ActualTimeInfo(
    val interval: List<OpeningTimePoiService>,
    val today: Calendar,
    val openingInterval: String
)
