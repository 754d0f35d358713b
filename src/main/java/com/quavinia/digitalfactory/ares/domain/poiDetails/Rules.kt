/*
 * Decides whether a date is a bank holiday, including holidays counted from Easter Sunday, and
 * picks opening entries for a weekday and holiday flag. isHoliday relies on getNbJourPaques, which
 * relies on calculDimanchePacques; the three filters over opening entries stand on their own.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.BankHolidaysServices
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimesService

import java.util.Calendar
import java.util.GregorianCalendar

fun isHoliday(today: Calendar, holidays: List<BankHolidaysServices>): Boolean {
    val month = today.get(Calendar.MONTH)
    val day = today.get(Calendar.DAY_OF_MONTH)
    val date = today.time
    val easterDay = getNbJourPaques(today).toInt()
    // Calendar.MONTH is zero-based, hence month + 1; a holiday matches on fixed day and month, on
    // an exceptional date equal to today's Date, or on its offset from Easter.
    val holiday = holidays.filter { it -> (it.numeroMois == month + 1 && it.numeroJour == day) || (it.dateJourFerieExceptionnel != null && it.dateJourFerieExceptionnel == date) || it.nbJourPaques == easterDay }

    return holiday.isNotEmpty()
}

/**
 * Calendar days from Easter Sunday, whatever the hour, negative before Easter: Easter Monday gives 1.
 */
private fun getNbJourPaques(cal: Calendar): Long {
    val paques = calculDimanchePacques(cal.get(Calendar.YEAR))
    return (cal.get(Calendar.DAY_OF_YEAR) - paques.get(Calendar.DAY_OF_YEAR)).toLong()
}

// Computes Easter Sunday (at noon) of the given year.
private fun calculDimanchePacques(annee: Int): Calendar {
    val siecle = annee / 100
    val rang = annee % 100
    val siecleTriple = (siecle + 25) * 3
    val siecleQuart = siecleTriple / 4
    val siecleReste = siecleTriple % 4
    val correctionLunaire = (siecle + 11) * 8 / 25
    val nombreOr = (siecle * 5 + rang) % 19
    val epacte = (nombreOr * 19 + siecleQuart - correctionLunaire) % 30
    val correctionEpacte = (nombreOr + epacte * 11) / 319
    val jourSemaine = (5 - siecleReste) * 60 + rang
    // Worked through for 2024: siecle 20, rang 24, nombreOr 10, epacte 4, jourSemaine 144, so
    // jours = 4 + 68 % 7 + 114 = 123, giving month 3 and day 31, March 31.
    val jours = epacte - correctionEpacte + (jourSemaine / 4 * 2 - jourSemaine % 4 - epacte + correctionEpacte) % 7 + 114
    val mois = jours / 31
    val jour = jours % 31 + 1

    return GregorianCalendar(annee, mois - 1, jour, 12, 0, 0)
}

fun getOpeningTimesForHolydays(openingTimesPoi: List<OpeningTimePoiService>, numDay: Int, isHoliday: Boolean): List<OpeningTimePoiService> {
    return openingTimesPoi.filter {
        it.startHour.isNotBlank() && it.endHour.isNotBlank() && it.nbDayWeek == numDay
    }.sortedBy {
        it.startHour
    }.filter {
        it.isHoliday == isHoliday
    }
}

fun getOpeningInfoForHolidays(openingTimeTimesPoi: List<OpeningTimesService>, numDay: Int, isHoliday: Boolean): List<OpeningTimesService> {
    return openingTimeTimesPoi.filter {
        if (it.nbDayWeek != null) {
            it.nbDayWeek == numDay
        }
        else {
            // Always false, so entries without a day number are dropped.
            it.openingTimes.isNotBlank() && false
        }
    }
        .filter {
            it.isHoliday == isHoliday
        }
}

/**
 * Returns the openingTimes of the last entry, or an empty string when the list is empty.
 */
fun getOpeningTimeByDay(phagesFiltered: List<OpeningTimesService>): String {
    var openingTimes = ""
    phagesFiltered.forEach { period ->
        openingTimes = period.openingTimes
    }

    return openingTimes
}
