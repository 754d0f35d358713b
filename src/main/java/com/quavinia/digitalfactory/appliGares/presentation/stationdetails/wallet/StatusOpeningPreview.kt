/*
 * Gives three coarse opening states a text, a text color and a background color resource each.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import com.quavinia.digitalfactory.appliGares.R

/**
 * Adds idColorBackground; the string and text color ids match those used in StatusOpening.
 */
enum class StatusOpeningPreview(val idString: Int, val idColor: Int, val idColorBackground: Int) {
    OPEN(
        R.string.poi_open,
        R.color.details_poi__open,
        R.color.details_poi__open_background
    ),
    CLOSED(
        R.string.poi_closed,
        R.color.details_poi_closed,
        R.color.details_poi_closed_background
    ),
    /**
     * Uses the same text and grey as StatusOpening.UNAVAILABLE, plus a grey background.
     */
    UNAVAILABLE(
        R.string.poi_schedules_unavailable,
        R.color.details_poi_grey,
        R.color.details_poi_grey_background
    )
}
