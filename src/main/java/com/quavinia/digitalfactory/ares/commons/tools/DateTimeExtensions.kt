/*
 * Formats and parses threeten-backport dates for display and for API or JSON strings. "Now" is
 * read through today() and its siblings, and isToday and toDay build on that. Display formatters
 * are applied in the current default locale at each call.
 */
package com.quavinia.digitalfactory.ares.commons.tools

import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Patterns with EEE, EEEE, MMM or MMMM print localized names, so their output depends on the
 * locale attached at the call site; purely numeric patterns do not.
 */
private val FORMATTER_SHORT_DAY = DateTimeFormatter.ofPattern("EEE dd MMMM yyyy")
private val FORMATTER_SHORT_DAY_PRE_ORDER = DateTimeFormatter.ofPattern("dd MMMM yyyy")
private val FORMATTER_SHORT_DAY_NO_DAY_NUMBER = DateTimeFormatter.ofPattern("dd/MM/yyyy")
private val FORMATTER_SHORT_DAY_WITH_NAME = DateTimeFormatter.ofPattern("EEEE dd MMMM")
private val FORMATTER_SHORT_DAY_PRE_ORDER_API = DateTimeFormatter.ofPattern("yyyy-MM-dd")
private val FORMATTER_PIV_DAY = DateTimeFormatter.ofPattern("HH:mm")
private val FORMATTER_DAY = DateTimeFormatter.ofPattern("EEEE")
private val FORMATTER_DAY_NUMBER = DateTimeFormatter.ofPattern("dd")
private val FORMATTER_DAY_MONTH = DateTimeFormatter.ofPattern("MMM")
private val FORMATTER_SHORT_DAY_SATISFACTION = DateTimeFormatter.ofPattern("yyyyMMdd")
private val FORMATTER_DATE_POLE_STAR = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

fun today(): LocalDate =
    Now.localDate()

fun todayTime(): LocalDateTime =
    Now.localDateTime()

fun todayZoneTime(): ZonedDateTime =
    Now.localZoneDateTime()

/**
 * Calendar-aware, so the first day of a month yields the last day of the previous month.
 */
fun yesterday(): LocalDate =
        today().minusDays(1)

/**
 * Throws DateTimeParseException when the text does not match the formatter.
 */
fun String.toDate(formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): LocalDate =
        LocalDate.parse(this, formatter)

/**
 * ISO_DATE_TIME also accepts an optional offset or zone, which the LocalDateTime result discards.
 */
fun String.toDateTime(formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME): LocalDateTime =
        LocalDateTime.parse(this, formatter)

fun LocalDate.toShortDay(): String =
        this.format(FORMATTER_SHORT_DAY.withLocale(Locale.getDefault()))

fun LocalDate.toShortPreOrderDay(): String =
        this.format(FORMATTER_SHORT_DAY_PRE_ORDER.withLocale(Locale.getDefault()))

fun LocalDate.toPreOrderApiDay(): String =
        this.format(FORMATTER_SHORT_DAY_PRE_ORDER_API.withLocale(Locale.getDefault()))

fun LocalDate.toSatisfactionDay(): String =
        this.format(FORMATTER_SHORT_DAY_SATISFACTION.withLocale(Locale.getDefault()))

fun LocalDate.toDayFormatter(): String =
        this.format(FORMATTER_SHORT_DAY_WITH_NAME.withLocale(Locale.getDefault()))

fun LocalDate.toDayName(): String =
        this.format(FORMATTER_DAY.withLocale(Locale.getDefault()))

fun LocalDate.toDayNumber(): String =
        this.format(FORMATTER_DAY_NUMBER.withLocale(Locale.getDefault()))

fun LocalDate.toDayMonth(): String =
        this.format(FORMATTER_DAY_MONTH.withLocale(Locale.getDefault()))

fun LocalDate.toJsonValue(): String = this.format(DateTimeFormatter.ISO_DATE.withLocale(Locale.getDefault()))

fun ZonedDateTime.toJsonValue(): String = this.format(DateTimeFormatter.ISO_ZONED_DATE_TIME.withLocale(Locale.getDefault()))

/**
 * HH is the 24-hour clock, so half past two in the afternoon prints as 14:30.
 */
fun LocalDateTime.toHours(): String =
        this.format(FORMATTER_PIV_DAY.withLocale(Locale.getDefault()))

fun LocalDateTime.toDay(): String =
        this.format(FORMATTER_SHORT_DAY_NO_DAY_NUMBER.withLocale(Locale.getDefault()))

fun LocalDateTime.toDayName(): String =
        this.format(FORMATTER_SHORT_DAY_WITH_NAME.withLocale(Locale.getDefault()))

fun LocalDateTime.toJsonValue(): String = this.format(DateTimeFormatter.ISO_DATE_TIME.withLocale(Locale.getDefault()))

fun LocalDateTime.toApiDay(): String =
        this.format(FORMATTER_SHORT_DAY_PRE_ORDER_API.withLocale(Locale.getDefault()))

fun ZonedDateTime.toHours(): String =
    this.format(FORMATTER_PIV_DAY.withLocale(Locale.getDefault()))

fun ZonedDateTime.toPreOrderApiDay(): String =
    this.format(FORMATTER_SHORT_DAY_PRE_ORDER_API.withLocale(Locale.getDefault()))

fun LocalDateTime.toDateTime(): String =
    this.format(FORMATTER_DATE_POLE_STAR.withLocale(Locale.getDefault()))

/**
 * Returns the caller's label, such as a localized word for today, only when the date is today;
 * otherwise it returns the full day name.
 */
fun LocalDate.toDay(today: String): String =
        if (isToday()) {
            today
        } else {
            this.format(FORMATTER_DAY.withLocale(Locale.getDefault()))
        }

/**
 * Compares day, month and year with today(), which gives the same result as equality for
 * LocalDate.
 */
fun LocalDate.isToday(): Boolean {
    val date = today()
    return this.dayOfMonth == date.dayOfMonth &&
            this.month == date.month &&
            this.year == date.year
}

/**
 * Compares the date fields in this value's own zone against today(), with no conversion between
 * zones.
 */
fun ZonedDateTime.isToday(): Boolean {
    val date = today()
    return this.dayOfMonth == date.dayOfMonth &&
            this.month == date.month &&
            this.year == date.year
}

fun LocalDateTime.isToday(): Boolean {
    val date = today()
    return this.dayOfMonth == date.dayOfMonth &&
            this.month == date.month &&
            this.year == date.year
}

/**
 * ISO_OFFSET_DATE_TIME requires an offset in the text, but the result keeps the wall-clock time as
 * written and drops the offset rather than converting it.
 */
fun String.toLocalDateTime(): LocalDateTime = LocalDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

fun String.toZonedDateTime(): ZonedDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

fun String.toLocalDate(): LocalDate = LocalDate.parse(this, DateTimeFormatter.ISO_DATE)

/**
 * Applies the offset, so the same instant written as 01:00+01:00 or 00:00Z gives the same number;
 * fractional seconds are truncated.
 */
fun String.toTimeStamp(): Long {
    val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    val zonedDateTime = ZonedDateTime.parse(this, formatter)

    return zonedDateTime.toEpochSecond()
}

/**
 * Treats the number as epoch seconds and converts to the device's default zone, so passing it the
 * result of toTimeStamp yields local wall-clock time, which can differ from the original text.
 */
fun Long.toLocalDateTime(): LocalDateTime {
    return Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault()).toLocalDateTime()
}
