package com.quavinia.digitalfactory.ares.commons.tools.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * The current date and time, read from the system clock in the default time zone.
 */
object Now {
    fun localDate(): LocalDate = LocalDate.now()

    fun localDateTime(): LocalDateTime = LocalDateTime.now()

    fun localZoneDateTime(): ZonedDateTime = ZonedDateTime.now()
}
