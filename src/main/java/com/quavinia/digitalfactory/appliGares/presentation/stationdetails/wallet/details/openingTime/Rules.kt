/*
 * Builds one row of opening hours for each day of the week, starting with today and wrapping round
 * the week, from a flat list of per-day entries. generate numbers the days Monday=1 to Sunday=7
 * and gets the day order from getDaysList. For each day it filters the entries through the two
 * list functions and chooses the text to show, falling back to the two strings the caller passes
 * in.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.openingTime

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.domain.stationdetails.PoiHoursService
import java.util.Calendar
import java.util.Locale

fun generate(
    listOfOpeningTimesService: List<OpeningTimeUi>,
    hoursHolidayTooday: String,
    noHoursInDay: String
): MutableList<PoiHoursService> {
    // An empty input gives an empty list, not seven rows of noHoursInDay.
    if (listOfOpeningTimesService.isEmpty()) return mutableListOf()

    val poiHoursServices = mutableListOf<PoiHoursService>()
    // currentDay: monday=1 tuesday=2 ... sunday=7
    var currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1

    // Calendar counts Sunday as 1, so subtracting one leaves Sunday at 0; it is moved to 7 to
    // match the Monday=1 numbering.
    if (currentDay == 0) currentDay = 7
    val daysList = getDaysList(currentDay)

    daysList.forEach { day ->
        Calendar.getInstance().set(Calendar.DAY_OF_WEEK, day + 1)

        val openingTimesForHolidays = getOpeningTimesForHolidays(listOfOpeningTimesService, day)
        var isHoliday: Boolean = if (openingTimesForHolidays.isEmpty()) {
            false
        } else {
            openingTimesForHolidays.first().isHoliday
        }

        // Every entry with hours is also in this list, so whenever the day has any entry,
        // isHoliday is finally taken from its first entry in input order.
        val openingInfoForHolidays = getOpeningInfoForHolidays(listOfOpeningTimesService, day)

        if (openingInfoForHolidays.isNotEmpty()) {
            isHoliday = openingInfoForHolidays.first().isHoliday
        }

       // A day with no entry has no exceptional text.
       val openingTime = listOfOpeningTimesService.firstOrNull { it.nbDayWeek == day }
       val exceptionalText =  openingTime?.textExceptionalState.orEmpty()

        // The first matching case wins: hour ranges, then the exceptional text, then the last
        // entry's end hour, then the holiday or no-hours string. Example: a day whose only entry
        // has blank hours and the text "Closed" shows "Closed".
        val time: List<String> = when {
            openingTimesForHolidays.isNotEmpty() -> {
                getHoursByDay(openingTimesForHolidays, isHoliday, hoursHolidayTooday, noHoursInDay)
            }
            exceptionalText.isNotEmpty() -> {
                listOf(exceptionalText)
            }
            openingInfoForHolidays.isNotEmpty() -> {
                listOf(getOpeningTimeByDay(openingInfoForHolidays))
            }
            isHoliday -> {
                listOf(hoursHolidayTooday)
            }
            else -> {
                listOf(noHoursInDay)
            }
        }

        poiHoursServices.add(
            PoiHoursService(
                day = day,
                hours = time,
                isToday = currentDay == day,
                isHoliday = isHoliday
            )
        )
    }
    return poiHoursServices
}

/**
 * Rotates 1..7 so the given day comes first; for example, 3 gives 3,4,5,6,7,1,2.
 */
private fun getDaysList(currentDay: Int) = when (currentDay) {
    FIRST_DAY -> listOf(1, 2, 3, 4, 5, 6, 7)
    SECOND_DAY -> listOf(2, 3, 4, 5, 6, 7, 1)
    THIRD_DAY -> listOf(3, 4, 5, 6, 7, 1, 2)
    FOURTH_DAY -> listOf(4, 5, 6, 7, 1, 2, 3)
    FIFTH_DAY -> listOf(5, 6, 7, 1, 2, 3, 4)
    SIXTH_DAY -> listOf(6, 7, 1, 2, 3, 4, 5)
    SEVENTH_DAY -> listOf(7, 1, 2, 3, 4, 5, 6)
    else -> listOf(1, 2, 3, 4, 5, 6, 7)
}

private fun getHoursByDay(
    pagesFilterDay: List<OpeningTimeUi>,
    isHoliday: Boolean,
    hoursHolidayTooday: String,
    noHoursInDay: String
): List<String> {
    // Each entry becomes "start - end", so 08:00 and 12:00 give "08:00 - 12:00".
    var timeList = pagesFilterDay
        .map { String.format(Locale.getDefault(), "%s - %s", it.startHour, it.endHour) }

    if (pagesFilterDay.isEmpty() && isHoliday) {
        timeList = listOf(hoursHolidayTooday)
    } else if (pagesFilterDay.isEmpty()) {
        timeList = listOf(noHoursInDay)
    }
    return timeList
}


fun getOpeningTimesForHolidays(
    openingTimesPoi: List<OpeningTimeUi>,
    numDay: Int
): List<OpeningTimeUi> {
    val list: MutableList<OpeningTimeUi> = arrayListOf()
    for (openingTimes in openingTimesPoi) {
        // Only entries with both hours non-blank count as time ranges, and the sort compares
        // startHour as text.
        if (openingTimes.startHour.isNotBlank() &&
            openingTimes.endHour.isNotBlank() &&
            openingTimes.nbDayWeek == numDay
        ) list.add(openingTimes)
    }
    return list.sortedBy { it.startHour }
}

fun getOpeningInfoForHolidays(
    openingTimeTimesPoi: List<OpeningTimeUi>,
    numDay: Int
): List<OpeningTimeUi> {
    val list: MutableList<OpeningTimeUi> = arrayListOf()
    for (openingTimes in openingTimeTimesPoi) {
        // Keeps every entry for the day in input order, including entries with blank hours.
        if (openingTimes.nbDayWeek == numDay) list.add(openingTimes)
    }
    return list
}


fun getOpeningTimeByDay(phagesFiltered: List<OpeningTimeUi>): String {
    var openingTime = ""
    // Each pass overwrites the value, so the result is the endHour of the last entry, or an empty
    // string for an empty list.
    for (openingTimesDayWeeks in phagesFiltered) {
        openingTime = openingTimesDayWeeks.endHour
    }
    return openingTime
}
private const val FIRST_DAY = 1
private const val SECOND_DAY = 2
private const val THIRD_DAY = 3
private const val FOURTH_DAY = 4
private const val FIFTH_DAY = 5
private const val SIXTH_DAY = 6
private const val SEVENTH_DAY = 7
