/*
 * Checks that toDateTime formats a LocalDateTime day first on a 24-hour clock, so 14:30 keeps its
 * hour.
 */
package com.quavinia.digitalfactory.ares.commons.tools

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime

class DateTimeExtensionsTest {

    @Test
    fun anAfternoonTimeKeepsItsHour() {
        assertEquals("03/05/2024 14:30", LocalDateTime.of(2024, 5, 3, 14, 30).toDateTime())
    }
}
