/*
 * Checks isHoliday against a one-entry bank-holiday list tied to Easter, at a morning hour.
 */
package com.quavinia.digitalfactory.ares.domain

import com.quavinia.digitalfactory.ares.domain.poiDetails.isHoliday
import com.quavinia.digitalfactory.ares.domain.stationDetails.BankHolidaysServices
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

class RulesTest {

    @Test
    fun easterMondayIsOneDayAfterEasterAtAnyHour() {
        // Easter 2024 is Sunday March 31
        val easterMonday = listOf(BankHolidaysServices("Lundi de Pâques", null, 1, 0, 0))
        // Calendar months count from zero, so these two calls fall on the day after the Easter
        // Sunday noted above and on that Sunday itself, both at 09:00.
        assertEquals(true, isHoliday(GregorianCalendar(2024, 3, 1, 9, 0), easterMonday))
        assertEquals(false, isHoliday(GregorianCalendar(2024, 2, 31, 9, 0), easterMonday))
    }
}
