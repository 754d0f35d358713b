/*
 * Converts domain POI and opening-hours objects into UI models, and reduces a POI's weekly opening
 * times to a "start - end" text for the current day. toPointInteretUI fills its hours through
 * toTodayTimes, so the mapped POI shows the hours of the device's day at the moment of mapping.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.poiSearch.PoiHoursService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.presentation.common.os.toDays
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources

import java.util.ArrayList
import java.util.Calendar

/**
 * The accessibility flag is poiAccessibility.isEmpty(), so it is true when the list has no
 * entries; the empty string, the 0 and the new empty list are fixed values that do not come from
 * the service.
 */
fun PointInteretService.toPointInteretUI(): PointInteretUI {
    return PointInteretUI(
        id,
        nom,
        description,
        localisationPrincipal,
        groupName,
        poiAccessibility.isEmpty(),
        "",
        0,
        isGoogleIndoor,
        categoryName,
        ArrayList(),
        phoneNumber,
        openingTimesPoi.toTodayTimes(),
        uic
    )
}

/**
 * Only day is converted, through toDays with the given resources; hours and both flags are copied
 * unchanged.
 */
fun PoiHoursService.toPoiHoursUI(androidResources: Resources): PoiHoursUi {
    return PoiHoursUi(
        day = day.toDays(androidResources),
        hours = hours,
        isHoliday = isHoliday,
        isToday = isToday
    )
}


fun List<OpeningTimePoiService>.toTodayTimes(): String {
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); nbDayWeek runs from 1 (Monday) to 7 (Sunday).
    val today: Int = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
    // Any lookup failure, such as no entry for today, is logged and gives an empty string instead
    // of throwing.
    return try {
        // With the formula above, Monday (DAY_OF_WEEK 2) gives (2 + 5) % 7 + 1 = 1 and Sunday (1)
        // gives 6 + 1 = 7; first keeps only the earliest entry when a day appears twice.
        val times = first { it.nbDayWeek == today }
        "${times.startHour} - ${times.endHour}"
    } catch (e: Exception) {
        Logger.e(e)
        ""
    }
}
