/*
 * Finds the restaurant booking block in the activity's layout and makes its click open booking;
 * the click reads activity.pointInteret, so the POI must have loaded by then.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavinia.digitalfactory.ares.presentation.R

internal class BookRestaurantContentInitializer(private val activity: PoiDetailsActivity) : () -> ConstraintLayout {
    override fun invoke() = activity.findViewById<ConstraintLayout>(R.id.poi_detail_restaurant_booking_content).apply {
        setOnClickListener {
            activity.goToRestaurantBooking(activity.pointInteret)
        }
    }
}
