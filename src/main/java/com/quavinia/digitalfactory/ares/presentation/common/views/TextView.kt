/*
 * Extension helpers that set a TextView's text together with its color or background, plus a
 * routine that loads station names into a FadingTextView. A last helper maps category strings to
 * color resource ids.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants

import java.util.concurrent.TimeUnit

fun TextView.setTextAndColor(text: String?, color: Int) {
    setTextColor(color)
    setText(text)
}

fun TextView.setTextAndColor(text: CharSequence?, color: Int) {
    setTextColor(color)

    setText(text)
}

fun TextView.setTextAndBackground(text: String?, drawableRes: Drawable?) {
    setText(text)
    background = drawableRes
    // These are raw pixels, not density-scaled, and they replace any padding the new background
    // brought.
    setPadding(13, 5, 13, 5)
}

// The same, called with the text view as first argument.
@JvmName("setTextAndColorOf")
fun setTextAndColor(textView: TextView, text: String?, color: Int) = textView.setTextAndColor(text, color)

/**
 * Both extensions compile to static methods with the same JVM signature as these wrappers, so
 * distinct names avoid a clash.
 */
@JvmName("setTextAndBackgroundOf")
fun setTextAndBackground(textView: TextView, text: String?, drawableRes: Drawable?) = textView.setTextAndBackground(text, drawableRes)

fun FadingTextView.setFadingText(fistStation: String, secondStation: String, isStrikeText: Boolean, drawableRes: Drawable?, isThirdStation: Boolean, thirdStation: String) {
    setStrikeText(isStrikeText)
    drawableRes?.let { setDrawableLeft(it) }
    setTimeout(6, TimeUnit.SECONDS)
    if (isThirdStation) {
        // With a third station the order is first, third, second, so the second station is shown
        // last.
        setTextsFad(arrayOf(fistStation, thirdStation, secondStation))
    } else {
        setTextsFad(arrayOf(fistStation, secondStation))
    }
    forceRefresh()
}

/**
 * Returns a resource id, not a resolved color. Any unmatched category gets charcoalGrey.
 */
fun String.toColor(): Int {
    return when {
        this == Constants.CATEGORY_TRANSPORT -> R.color.bg_transport
        this == Constants.CATEGORY_BOUTIQUE -> R.color.bg_boutique
        this == Constants.CATEGORY_SERVICES -> R.color.bg_services
        this == Constants.CATEGORY_RESTO -> R.color.bg_restaurant
        else -> R.color.charcoalGrey
    }
}
