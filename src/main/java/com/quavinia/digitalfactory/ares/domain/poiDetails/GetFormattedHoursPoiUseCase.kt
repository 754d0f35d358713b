/*
 * Builds one display entry per weekday, Monday=1 to Sunday=7, for a point of interest. For each
 * day it sets a calendar to that weekday, checks the department's holidays, filters both opening
 * lists for the day and picks a text. It also marks the entry that matches today. The private
 * helper turns timed entries into one line per interval.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.poiSearch.PoiHoursService
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimesService
import java.util.Calendar
import java.util.Locale

class GetFormattedHoursPoiUseCase {

    fun execute(
        department: DepartementService,
        listOfOpeningTimePoiService: List<OpeningTimePoiService>,
        listOfOpeningTimesService: List<OpeningTimesService>,
        hoursHolidayTooday: String,
        noHoursInDay: String
    ): MutableList<PoiHoursService> {
        // With no data at all, it returns an empty list rather than seven placeholder days.
        if (listOfOpeningTimePoiService.isEmpty() && listOfOpeningTimesService.isEmpty()) {
            return emptyList<PoiHoursService>().toMutableList()
        }
        val poiHours = emptyList<PoiHoursService>().toMutableList()
        var calendar = Calendar.getInstance()
        // Today's number, in the same Monday=1 scheme as daysList: Calendar's Sunday=1 minus 1,
        // with Sunday's 0 moved to 7. It is used only to flag today's entry.
        var dayToFindTimeCoverage = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (dayToFindTimeCoverage == 0) {
            dayToFindTimeCoverage = 7
        }
        val daysList = listOf(1, 2, 3, 4, 5, 6, 7)

        daysList.forEach {
            calendar = Calendar.getInstance()
            // Converts back to Calendar's Sunday=1 numbering, so day 1 sets DAY_OF_WEEK to 2,
            // Monday, within the current week.
            calendar.set(Calendar.DAY_OF_WEEK, it + 1)
            val isHolidays = isHoliday(calendar, department.holidays)
            val pageFilterDay =
                getOpeningTimesForHolydays(listOfOpeningTimePoiService, it, isHolidays)
            val openingInfoFilteredByDay =
                getOpeningInfoForHolidays(listOfOpeningTimesService, it, isHolidays)
            // Text is chosen in priority order: timed entries first, then opening_times text, then
            // the holiday text, and otherwise this no-hours default. Each choice ends with a
            // newline.
            var textToDisplay: String = noHoursInDay + "\n"
            if (pageFilterDay.isNotEmpty()) {
                textToDisplay = getHoursByDay(
                    pageFilterDay,
                    isHolidays,
                    hoursHolidayTooday,
                    noHoursInDay
                )
            } else if (pageFilterDay.isEmpty() && openingInfoFilteredByDay.isNotEmpty()) {
                //the platform have a opening_times entry for that day
                val openingTimesText = getOpeningTimeByDay(openingInfoFilteredByDay)
                textToDisplay = openingTimesText + "\n"
            } else if (pageFilterDay.isEmpty() && isHolidays) {
                //it's holiday and the platform is closed
                textToDisplay = hoursHolidayTooday + "\n"
            }

            // The fields are the day number, its text, whether it is today and whether it is a
            // holiday.
            poiHours.add(
                PoiHoursService(
                    it,
                    textToDisplay,
                    dayToFindTimeCoverage == it,
                    isHolidays
                )
            )
        }
        return poiHours
    }


    private fun getHoursByDay(
        pagesFilterDay: List<OpeningTimePoiService>,
        isHoliday: Boolean,
        hoursHolidayTooday: String,
        noHoursInDay: String
    ): String {
        var textToDisplay = ""
        pagesFilterDay.forEach {
            // Each interval becomes one line, appended in list order; for example, start 08:00 and
            // end 12:00 give 08:00 - 12:00 followed by a newline.
            val hoursFormatted = String.format(
                Locale.getDefault(),
                "%s - %s",
                it.startHour,
                it.endHour
            )
            textToDisplay += "$hoursFormatted\n"
        }
        if (pagesFilterDay.isEmpty() && isHoliday) {
            textToDisplay = hoursHolidayTooday + "\n"
        } else if (pagesFilterDay.isEmpty()) {
            textToDisplay = noHoursInDay + "\n"
        }
        return textToDisplay
    }

}
