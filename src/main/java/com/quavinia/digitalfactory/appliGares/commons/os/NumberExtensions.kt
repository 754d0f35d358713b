/*
 * Formats numbers as short display strings with a comma as the decimal separator: values are
 * floored to one decimal, then shown as ratings or abbreviated with a k or M suffix.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs

const val REPLACE_POINT: String = "."
const val REPLACE_COMMA: String = ","
const val REPLACE_ZERO: String = ".0"

fun Double.roundOffDecimal(): Double {
    val df = DecimalFormat("#.#")
    df.roundingMode = RoundingMode.FLOOR

    val dfs = DecimalFormatSymbols()
    dfs.decimalSeparator = '.'
    df.decimalFormatSymbols = dfs

    return df.format(this).toDouble()
}

fun Float.ratingStringFormat(): String {
    return try {
        this.toDouble().roundOffDecimal().toString().replacePointWithComma()
    } catch (nfe: NumberFormatException) {
        "" + this
    }
}

/**
 * The thresholds use the absolute value; 1500 becomes "1.5k" then "1,5k", and 2000 becomes "2.0k"
 * then "2k".
 */
fun Int.reviewsFormat(): String {
    val value = abs(this)

    return if (value >= ONE_MILLION) {
        "${(value.toDouble() / ONE_MILLION).roundOffDecimal()}$ONE_MILLION_CODE"
            .replace(REPLACE_ZERO, "")
            .replacePointWithComma()
    } else if (value >= ONE_THOUSAND) {
        "${(value.toDouble() / ONE_THOUSAND).roundOffDecimal()}$ONE_THOUSAND_CODE"
            .replace(REPLACE_ZERO, "")
            .replacePointWithComma()
    } else {
        this.toString()
    }
}

fun String.replacePointWithComma(): String {
    return replace(REPLACE_POINT, REPLACE_COMMA)
}

const val ONE_MILLION = 1_000_000
const val ONE_THOUSAND = 1_000
const val ONE_MILLION_CODE = "M"
const val ONE_THOUSAND_CODE = "k"
