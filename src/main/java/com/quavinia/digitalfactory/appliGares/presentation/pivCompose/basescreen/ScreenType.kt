/*
 * Pairs each board direction with three colour resources. colorResId is the colour CustomTabs
 * paints on that direction's tab.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen

import androidx.annotation.ColorRes
import com.quavinia.digitalfactory.appliGares.R

enum class ScreenType(
    @ColorRes val colorResId: Int,
    @ColorRes val listColorResId: Int,
    @ColorRes val selectedStopBgColor: Int,
) {
    ARRIVAL(R.color.piv_arrival_color, R.color.arrival_color, R.color.button_arrived_selected),
    DEPARTURE(R.color.piv_depart_color, R.color.departure_color, R.color.button_depart_selected),
}
