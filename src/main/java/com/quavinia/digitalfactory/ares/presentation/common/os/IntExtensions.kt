/*
 * Int helpers for converting dp to pixels and mapping a weekday number to its name.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.content.Context
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources

fun Int.dpToPx(context: Context): Int {
    val density = context.resources.displayMetrics.density
    // Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, which becomes 26.
    return Math.round(this * density)
}

fun Int.toDays(androidResources: Resources): String =
    when (this) {
        1 -> androidResources.getString(R.string.monday)
        2 -> androidResources.getString(R.string.tuesday)
        3 -> androidResources.getString(R.string.wednesday)
        4 -> androidResources.getString(R.string.thursday)
        5 -> androidResources.getString(R.string.friday)
        6 -> androidResources.getString(R.string.saturday)
        7 -> androidResources.getString(R.string.sunday)
        else -> ""
    }
