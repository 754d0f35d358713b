package com.quavinia.digitalfactory.ares.presentation.common.os

import android.telephony.PhoneNumberUtils

import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Strip accents from a character sequence
 *
 */
fun String.stripAccents(): String {
    // NFD splits an accented letter into its base letter plus a combining mark, so removing the
    // marks turns "é" into "e".
    var s = Normalizer.normalize(this, Normalizer.Form.NFD)
    s = s.replace(
        "[\\p{InCombiningDiacriticalMarks}]".toRegex(), ""
    )
    return s
}

/**
 * String extension toFormattedTrainNumber,
 * can be called from any string in our project
 *
 * @return a String with formatted train number.
 */
fun String.toFormattedTrainNumber(): String {

    if (this.isEmpty()) {
        return ""
    }
    try {
        // Only values within the Int range count as numeric. Numeric input needs at least three
        // characters for the split below.
        Integer.parseInt(this) // Only numeric values are formatted
    } catch (e: Throwable) {
        return this
    }
    if (this.length < 3) {
        return this
    }
    // Splits off the last three digits: "12345" becomes "12 345".
    val subNumber = this.substring(0, this.length - 3)
    val subLetter = this.substring(this.length - 3, this.length)
    return "$subNumber $subLetter"
}

/**
 * Same split without the numeric check: "ABC12" becomes "AB C12". Strings shorter than three
 * characters return "".
 */
fun String.toFormattedTrainLine(): String {
    return try {
        if (this.isEmpty()) {
            ""
        } else {
            val subNumber = this.substring(0, this.length - 3)
            val subLetter = this.substring(this.length - 3, this.length)
            "$subNumber $subLetter"
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * String extension toDateFormatted,
 * can be called from any string in our project
 *
 * @return the time of a yyyy-MM-dd'T'HH:mm:ss date formatted as HH:mm.
 */

fun String.toDateFormatted(): String {
    if (this.isEmpty()) {
        return ""
    }
    // Only the time part is kept. Unparseable input returns "".
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    var text = ""
    try {
        val date = parser.parse(this)
        text = formatter.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return text
}

/**
 * Formats using the device locale's country as the default region.
 */
fun String.toPhoneNumber() = PhoneNumberUtils.formatNumber(
    this,
    Locale.getDefault().country
)
