/*
 * Maps each detailed opening state to an Android string resource id and a color resource id.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import com.quavinia.digitalfactory.appliGares.R

/**
 * Both values are resource ids from R, resolved to text and colors where displayed.
 */
enum class StatusOpening(val idString: Int, val idColor: Int) {
    /**
     * OPEN_IN and OPEN_UNTIL share one color; only the text differs.
     */
    OPEN_IN(R.string.poi_open_in, R.color.details_poi__open),
    OPEN_UNTIL(R.string.poi_open_until, R.color.details_poi__open),
    /**
     * Closing soon has its own color, unlike fully closed.
     */
    CLOSED_IN(R.string.poi_close_in, R.color.details_poi_closed_in),
    CLOSED(R.string.poi_closed, R.color.details_poi_closed),
    /**
     * CLOSED, CLOSED_TODAY and HOLIDAY share the closed color.
     */
    CLOSED_TODAY(R.string.poi_closed_today, R.color.details_poi_closed),
    HOLIDAY(R.string.poi_public_holiday_notice, R.color.details_poi_closed),
    /**
     * Grey marks schedules that cannot be shown.
     */
    UNAVAILABLE(R.string.poi_schedules_unavailable, R.color.details_poi_grey)
}
