/*
 * Holds shared DateTimeFormatter patterns that the date extensions use to parse and format. Each
 * one is built once in the companion object. DateTimeFormatter instances are immutable, so one
 * instance serves every caller. No locale is fixed here, so callers apply withLocale wherever day
 * or month names are printed.
 */
package com.quavinia.digitalfactory.ares.commons.tools.date

import java.time.format.DateTimeFormatter

class DateFormatter {
    companion object {
        /**
         * EEE prints an abbreviated day name and MMMM a full month name, both in the formatter's
         * locale.
         */
        val SHORT_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE dd MMMM yyyy")
        val SHORT_DAY_PRE_ORDER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
        val SHORT_DAY_NO_DAY_NUMBER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val SHORT_DAY_WITH_NAME: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")
        val SHORT_MONTH_WITH_NAME: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
        val SHORT_DAY_PRE_ORDER_API: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        /**
         * HH is the 24-hour clock, so two in the afternoon prints as 14:00.
         */
        val PIV_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")
        val DAY_NUMBER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd")
        val DAY_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM")
        val SHORT_DAY_SATISFACTION: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val DATE_POLE_STAR: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
        /**
         * Z prints the offset without a colon, such as +0100, and needs a value that carries an
         * offset; formatting a LocalDateTime with this pattern throws.
         */
        val DATE_RECAP_OUTPUT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val DATE_RECAP_INPUT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val TIME_RECAP_LOSS: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val TIME_INFO_STATION: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val DATE_WIDGET_REFRESHING: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE dd MMM")
        val DATE_WIDGET_RECEIVED: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
