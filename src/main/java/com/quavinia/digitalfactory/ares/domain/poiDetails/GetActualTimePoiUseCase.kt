/*
 * Works out today's opening information for a point of interest. It numbers today from Monday=1 to
 * Sunday=7 and checks the date against the department's holidays. It then filters both opening
 * lists with that number and flag, and turns the second list's matches into text. The result pairs
 * the first list's matches with the calendar read once at the start.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimesService
import java.util.Calendar

class GetActualTimePoiUseCase {

    fun execute(
        department: DepartementService,
        openingTimesPoi: List<OpeningTimePoiService>,
        plagesTimes: List<OpeningTimesService>
    ): ActualTimeInfo {
        // With no data at all, it returns an empty interval list and empty text instead of
        // filtering.
        if (openingTimesPoi.isEmpty() && plagesTimes.isEmpty()) {
            return ActualTimeInfo(emptyList(), Calendar.getInstance(), "")
        }
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 1 makes Monday 1; Sunday
        // gives 0 and is moved to 7 below.
        var dayToFindTimeCoverage = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (dayToFindTimeCoverage == 0) {
            dayToFindTimeCoverage = 7
        }
        val isHolidays = isHoliday(calendar, department.holidays)
        val pageFilterDay =
            getOpeningTimesForHolydays(openingTimesPoi, dayToFindTimeCoverage, isHolidays)

        val openingInfoFilteredByDay =
            getOpeningInfoForHolidays(plagesTimes, dayToFindTimeCoverage, isHolidays)
        val openingTimesText = getOpeningTimeByDay(openingInfoFilteredByDay)
        return ActualTimeInfo(pageFilterDay, calendar, openingTimesText)
    }
}
