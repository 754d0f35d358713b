/*
 * Turns plain strings into styled text: each function copies the receiver into a new
 * SpannableString, attaches one span and returns it, leaving the String itself unchanged. linkify
 * marks one substring with a span built from a URL, applyColorPiv colours a status message
 * according to which localized phrase from Resources it contains, and underline underlines the
 * whole text. The functions share no state and can be called in any order.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources

/**
 * Sets an url span on the first occurrence of [pattern] in the string.
 *  @param pattern is the part of the text to link.
 *  @param url is the url of the link.
 *  @return The SpannableString with the UrlSpan set.
 */
fun String.linkify(pattern: String, url: String): Spannable {
    val spannable = SpannableString(this)
    // Only the first match is used, so later occurrences stay plain; for example "see terms and
    // terms" with pattern "terms" gets a span over indices 4 to 9.
    val indexOf = indexOf(pattern)
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
    spannable.setSpan(
        GCUrlSpan(url),
        indexOf, indexOf + pattern.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

fun String.applyColorPiv(androidResources: Resources): Spannable {
    val spannable = SpannableString(this)
    // Picks the phrase whose position sets where colouring starts; the arrival phrase wins when
    // both appear, and the departure test uses piv_exceptional_departure while the returned phrase
    // is piv_exceptional_departure_start.
    val text =
        if (contains(androidResources.getString(R.string.piv_exceptional_arrival))) {
            androidResources.getString(
                R.string.piv_exceptional_arrival
            )
        } else {
            if (contains(androidResources.getString(R.string.piv_exceptional_departure))) {
                androidResources.getString(
                    R.string.piv_exceptional_departure_start
                )
            } else {
                ""
            }
        }
    val indexOf = indexOf(text)
    when {
        // Colouring runs from the phrase to the end of the text; a phrase at index 6 in a
        // 20-character string colours indices 6 to 20.
        contains(androidResources.getString(R.string.piv_exceptional_arrival)) -> {
            spannable.setSpan(
                ForegroundColorSpan(
                    androidResources.getColor(
                        R.color.piv_color_train_status_modified
                    )
                ),
                indexOf,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        contains(androidResources.getString(R.string.piv_exceptional_departure_start)) -> {
            spannable.setSpan(
                ForegroundColorSpan(
                    androidResources.getColor(
                        R.color.piv_color_train_status_modified
                    )
                ),
                indexOf,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        else -> {
            // When neither phrase is present, the whole text gets the neutral colour.
            spannable.setSpan(
                ForegroundColorSpan(
                    androidResources.getColor(
                        R.color.charcoalGrey
                    )
                ),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannable
}

/**
 * String extension method underline,
 * can be called from any string in our project
 *
 * @return a SpannableString
 */
fun String.underline(): SpannableString {
    val spannableString = SpannableString(this)
    // The span covers 0 to length, so every character, spaces included, is underlined.
    spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
    return spannableString
}
