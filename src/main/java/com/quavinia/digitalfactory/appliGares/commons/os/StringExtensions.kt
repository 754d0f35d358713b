/*
 * Normalises text for display and matching by title-casing space-separated words and by removing
 * accents through NFD decomposition.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import java.text.Normalizer
import java.util.Locale

private val accentRegex = Regex("\\p{InCombiningDiacriticalMarks}")

internal fun String.capitalizeWords(): String {
    return split(" ").joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
        }
    }
}

/**
 * NFD splits é into e plus a combining mark, which the regex then deletes.
 */
internal fun String.stripAccents(): String {
    val normalised = Normalizer.normalize(this, Normalizer.Form.NFD)
    return accentRegex.replace(normalised, "")
}
