/*
 * Finds the pre-order image in the activity layout; its click reads the id of the activity's
 * current POI and passes it to onPreOrderImageClicked.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import androidx.appcompat.widget.AppCompatImageView

import com.quavinia.digitalfactory.ares.presentation.R

internal class PreorderViewInitializer(private val activity: PoiDetailsActivity) : () -> AppCompatImageView {
    override fun invoke() = activity.findViewById<AppCompatImageView>(R.id.poi_preorder_view).apply {
        setOnClickListener { activity.onPreOrderImageClicked(activity.pointInteret.id) }
    }
}
