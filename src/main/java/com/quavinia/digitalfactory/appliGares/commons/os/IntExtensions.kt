/*
 * Converts dp to whole pixels by multiplying by the display density and rounding to the nearest
 * integer, so 10 dp at density 2.75 becomes 27.5 and then 28 px.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.content.Context
import kotlin.math.roundToInt

fun Int.dpToPx(context: Context): Int {
    val density = context.resources.displayMetrics.density
    return (this.toFloat() * density).roundToInt()
}
