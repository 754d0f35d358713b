/*
 * Turns a place's opening intervals for today into a status text and a color, such as opening
 * soon, open until a time, closing soon or closed. Each interval's "HH:mm" bounds are set on
 * today's calendar, and overnight intervals are shifted across midnight. The current time is then
 * tested against a window that begins 30 minutes before opening and ends at closing. The resulting
 * text is classified by the label it contains to pick a color, and openingInterval takes
 * precedence when it holds the closed label.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import com.quavinia.digitalfactory.ares.domain.poiDetails.ActualTimeInfo
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import java.util.Calendar
import java.util.concurrent.TimeUnit

fun ActualTimeInfo.getActualTimes(androidResources: Resources): Pair<String, Int> {
    val currentDate = Calendar.getInstance()
    var timeSchedule = ""

    for (interval in this.interval) {
        // Expects "HH:mm" strings, with hours in characters 0–1 and minutes in 3–4; a shorter
        // string throws, and a non-numeric one fails in toInt.
        val startHourSchedule = interval.startHour.substring(0, 2).toInt()
        val startMinuteSchedule = interval.startHour.substring(3, 5).toInt()
        val endHourSchedule = interval.endHour.substring(0, 2).toInt()
        val endMinuteSchedule = interval.endHour.substring(3, 5).toInt()

        // Only hour and minute are overwritten, so seconds and milliseconds keep the current
        // time's values.
        val filterStartDate = Calendar.getInstance()
        filterStartDate[Calendar.HOUR_OF_DAY] = startHourSchedule
        filterStartDate[Calendar.MINUTE] = startMinuteSchedule
        val filterEndDate = Calendar.getInstance()
        filterEndDate[Calendar.HOUR_OF_DAY] = endHourSchedule
        filterEndDate[Calendar.MINUTE] = endMinuteSchedule

        // An interval ending before it starts runs past midnight
        if (endHourSchedule < startHourSchedule) {
            // Example for 22:00–02:00: at 01:00 the interval began yesterday, so the start moves
            // back a day; at 23:00 it ends tomorrow, so the end moves forward a day.
            if (currentDate.before(filterEndDate)) {
                filterStartDate.add(Calendar.DAY_OF_YEAR, -1)
            } else {
                filterEndDate.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        // Both bounds shifted 30 minutes earlier to announce upcoming opening or closing
        val filterStartDateMinus30Minute = filterStartDate.clone() as Calendar
        filterStartDateMinus30Minute.add(Calendar.MINUTE, -30)
        val filterEndDateMinus30Minute = filterEndDate.clone() as Calendar
        filterEndDateMinus30Minute.add(Calendar.MINUTE, -30)

        // Later matching intervals overwrite timeSchedule, and non-matching ones leave it alone,
        // so the last match in the list wins.
        if (currentDate.after(filterStartDateMinus30Minute) && currentDate.before(filterEndDate)){
            if(currentDate.before(filterStartDate)) {
                val resultDateMS = filterStartDate.timeInMillis - currentDate.timeInMillis
                // toMinutes truncates: opening at 09:00 with the time now 08:45:30 gives 14
                // minutes, while anything under one minute gives 0 and falls through to the
                // open-until text.
                val resultDateMinutes = TimeUnit.MILLISECONDS.toMinutes(resultDateMS)

                if (resultDateMinutes != 0L) {
                    timeSchedule = androidResources.getString(R.string.poi_open_in) + " " + resultDateMinutes + " minute" + if (resultDateMinutes > 1) "s" else ""
                } else {
                    timeSchedule = androidResources.getString(R.string.poi_open_until) + " " + interval.endHour
                }
            } else if(currentDate.before(filterEndDateMinus30Minute)){
                timeSchedule = androidResources.getString(R.string.poi_open_until) + " " + interval.endHour
            } else {
                val resultDateMS = filterEndDate.timeInMillis - currentDate.timeInMillis
                val resultDateMinutes = TimeUnit.MILLISECONDS.toMinutes(resultDateMS)
                // With under one minute left before closing, nothing is written, so unless another
                // interval matched, the closed fallback below applies.
                if (resultDateMinutes != 0L) {
                    timeSchedule = androidResources.getString(R.string.poi_close_in) + " " + resultDateMinutes + " minute" + if (resultDateMinutes > 1) "s" else ""
                }
            }
        }
    }

    // Intervals exist but none is current, so the place counts as closed now.
    if(timeSchedule.isEmpty() && this.interval.isNotEmpty()) {
        timeSchedule = androidResources.getString(R.string.poi_closed)
    }

    // Branch order matters because the later checks match substrings of localized labels; with no
    // intervals and an empty openingInterval, the unavailable label is returned.
    return when {
        this.openingInterval.isNotEmpty() && this.openingInterval.contains(androidResources.getString(R.string.poi_closed)) -> Pair(androidResources.getString(R.string.poi_closed_today), androidResources.getColor(R.color.details_poi_closed))
        timeSchedule.isEmpty() && this.openingInterval.isNotEmpty() -> Pair(this.openingInterval, androidResources.getColor(R.color.details_poi_soon_closed))
        timeSchedule.equals(androidResources.getString(R.string.poi_closed)) -> Pair(androidResources.getString(R.string.poi_closed),  androidResources.getColor(R.color.details_poi_closed))
        timeSchedule.contains(androidResources.getString(R.string.poi_closed_today)) -> Pair(timeSchedule, androidResources.getColor(R.color.details_poi_closed))
        timeSchedule.contains(androidResources.getString(R.string.poi_close_in)) -> Pair(timeSchedule, androidResources.getColor(R.color.details_poi_soon_closed))
        timeSchedule.contains(androidResources.getString(R.string.poi_open_in)) -> Pair(timeSchedule, androidResources.getColor(R.color.details_poi_soon_open))
        timeSchedule.contains(androidResources.getString(R.string.poi_open_until)) -> Pair(timeSchedule, androidResources.getColor(R.color.details_poi__open))
        else -> Pair(androidResources.getString(R.string.poi_schedules_unavailable), androidResources.getColor(R.color.charcoalGrey))
    }
}
