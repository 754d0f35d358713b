package com.quavinia.digitalfactory.ares.commons.tools

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/**
 * The current date and time in the device's zone (ThreeTen types).
 */
object Now {
    fun localDate(): LocalDate = LocalDate.now()

    fun localDateTime(): LocalDateTime = LocalDateTime.now()

    fun localZoneDateTime(): ZonedDateTime = ZonedDateTime.now()
}
