/*
 * Unlike OpeningTimePoiService, this keeps its times in a single string, and nbDayWeek may be
 * null.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class OpeningTimesService(
        val openingTimes: String,
        val nbDayWeek: Int?,
        val isHoliday: Boolean
)
