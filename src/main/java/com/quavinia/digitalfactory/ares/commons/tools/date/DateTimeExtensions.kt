/*
 * Converts strings and epoch seconds to java.time values, formats them with DateFormatter patterns
 * in the default locale unless one is given, and measures distances from the current date or time
 * taken from Now. Parse failures are swallowed: the toDate family and toDateTime return null, and
 * toTimeStamp returns 0.
 */
package com.quavinia.digitalfactory.ares.commons.tools.date

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

fun today(): LocalDate = Now.localDate()

fun todayTime(): LocalDateTime = Now.localDateTime()

fun todayZoneTime(): ZonedDateTime = Now.localZoneDateTime()

fun yesterday(): LocalDate {
    return today().minusDays(1)
}

/**
 * With the default pattern the input must include a time; LocalDate.parse checks that time and
 * then drops it.
 */
fun String.toDate(formatter: DateTimeFormatter = DateFormatter.DATE_RECAP_INPUT) =
    runCatching { LocalDate.parse(this, formatter) }.getOrNull()

fun String.toAgendaLocalDate(): LocalDate? = toDate(DateFormatter.SHORT_MONTH_WITH_NAME)

fun String.toWidgetLocalDate(): LocalDate? = toDate(DateFormatter.DATE_WIDGET_RECEIVED)

fun String.toLocalDate(): LocalDate? = toDate(DateTimeFormatter.ISO_DATE)

fun String.toDateTime(formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME) =
    runCatching { LocalDateTime.parse(this, formatter) }.getOrNull()

/**
 * The input needs an offset such as +01:00, and the result is in epoch seconds.
 */
fun String.toTimeStamp(formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME) =
    runCatching { ZonedDateTime.parse(this, formatter).toEpochSecond() }.getOrDefault(0)

fun String.isTomorrow(): Boolean {
    val localDate: LocalDate? = this.toLocalDate()
    return if (localDate == null) {
        false
    } else {
        // Only a gap of exactly one day passes; a date one month and one day ahead gives 0y1m1d
        // and fails.
        val period: Period = Period.between(today(), localDate)
        period.years == 0 && period.months == 0 && period.days == 1
    }
}

fun String.getNbDays(): Int {
    return if (this.isEmpty())
        -1
    else {
        // Past dates are counted up to today and give positive values; only the days component of
        // the Period is returned, so one month and three days ago gives 3.
        toDate()?.also { it.atStartOfDay() }?.let { Period.between(it, today()) }?.days ?: -1
    }
}

fun Long.toLocalDateTime(): LocalDateTime {
    return Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}

fun LocalDate.toDay() = format(DateFormatter.SHORT_DAY_NO_DAY_NUMBER.withLocale(Locale.getDefault()))

fun LocalDate.isToday(): Boolean {
    val today: LocalDate = today()
    return this.dayOfMonth == today.dayOfMonth && this.month == today.month && this.year == today.year
}

fun LocalDate.getDaysLeft(): Long = ChronoUnit.DAYS.between(today(), this)

fun LocalDateTime.toHours() =
    this.format(DateFormatter.PIV_DAY.withLocale(Locale.getDefault()))

fun LocalDateTime.toDay() =
    this.format(DateFormatter.SHORT_DAY_NO_DAY_NUMBER.withLocale(Locale.getDefault()))

fun LocalDateTime.toApiDay() =
    this.format(DateFormatter.SHORT_DAY_PRE_ORDER_API.withLocale(Locale.getDefault()))

fun LocalDate.toWidgetDayFormatter(locale: Locale = Locale.getDefault()) =
    format(DateFormatter.DATE_WIDGET_REFRESHING.withLocale(locale))

fun LocalDate.toDayFormatter(locale: Locale = Locale.getDefault()) =
    format(DateFormatter.SHORT_DAY_WITH_NAME.withLocale(locale))

fun LocalDate.toAgendaFormatter(locale: Locale = Locale.getDefault()): String =
    format(DateFormatter.SHORT_MONTH_WITH_NAME.withLocale(locale))

fun LocalDateTime.getMinuteDiff(): Long = ChronoUnit.MINUTES.between(todayTime(), this)

/**
 * ChronoUnit drops the partial minute and one is added, so a time 90 seconds ahead gives 1 + 1 =
 * 2.
 */
fun LocalDateTime.getMinutesLeft(): Int = ChronoUnit.MINUTES.between(todayTime(), this).toInt() + 1

/**
 * Both ends are reduced to YearMonth, so days are ignored and a date in an earlier month gives a
 * positive count.
 */
fun LocalDateTime.getMonthsLeft(): Long =
    ChronoUnit.MONTHS.between(YearMonth.from(this), YearMonth.from(todayTime()))

fun ZonedDateTime.toHours(): String = this.format(DateFormatter.PIV_DAY)

fun ZonedDateTime.isToday(): Boolean {
    val today: LocalDate = today()
    return this.dayOfMonth == today.dayOfMonth && this.month == today.month && this.year == today.year
}
