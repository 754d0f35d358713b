/*
 * Renders one station service row and lets the user expand or collapse its opening hours. Each
 * bind sets the texts, shows today's opening line only when it is non-empty, builds a fresh hours
 * adapter when there are hours, and installs a new click listener on the hours header. The
 * listener toggles the hours list and the arrow, reporting only expansions through
 * onScheduleTimeTracked with the service title.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.PoiHoursAdapter

class StationServiceViewHolder(
    view: View,
    private val onScheduleTimeTracked: (String, String) -> Unit,
) : ViewHolder<StationServiceUI>(view) {

    /**
     * Views are looked up on first use and then cached for the holder's lifetime.
     */
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    private val description by unsafeLazy { view.findViewById<TextView>(R.id.description) }
    private val time by unsafeLazy { view.findViewById<TextView>(R.id.time) }
    private val recyclerHours by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_hours_poi) }
    private val layoutHourPoi by unsafeLazy { view.findViewById<RelativeLayout>(R.id.layout_hour_poi) }
    private val itemHour by unsafeLazy { view.findViewById<RelativeLayout>(R.id.item_hour) }
    private val imgArrowUpDown by unsafeLazy { view.findViewById<ImageView>(R.id.img_arrow_up_down) }

    override fun bindPosition(item: StationServiceUI, position: Int) {
        super.bindPosition(item, position)
        title.text = item.title
        description.text = item.description
        if (item.textTodayOvertures.isEmpty()) {
            time.makeGone()
        } else {
            time.show()
            time.text = item.textTodayOvertures
            time.setTextColor(item.colorTodayOvertures)
        }
        val context = view.context

        // A new adapter is created on every bind; it is attached only when the item has hours.
        val poiHoursAdapter = PoiHoursAdapter(context)
        val poiHoursUI = item.poiHoursUI

        if (poiHoursUI.isNotEmpty()) {
            layoutHourPoi.show()
            poiHoursAdapter.data = poiHoursUI.toMutableList()
            recyclerHours.adapter = poiHoursAdapter
        } else {
            layoutHourPoi.makeGone()
        }

        // Rotates from 180 to 360 degrees around the arrow's center over 500 ms; the same
        // animation plays on expand and collapse.
        val mRotateTop = RotateAnimation(
            180f,
            360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        mRotateTop.duration = 500
        // Toggles the opening hours list and tracks each expansion
        var arrowUp = false
        this.itemHour.setOnClickListener {
            if (arrowUp) {
                imgArrowUpDown.setImageResource(R.drawable.ic_arrow_down)
                recyclerHours.visibility = View.GONE
                imgArrowUpDown.startAnimation(mRotateTop)

            } else {
                // Only expansions are reported, with the title and an empty second argument.
                onScheduleTimeTracked.invoke(item.title, "")
                imgArrowUpDown.setImageResource(R.drawable.ic_arrow_up)
                recyclerHours.visibility = View.VISIBLE
                imgArrowUpDown.startAnimation(mRotateTop)
            }
            arrowUp = !arrowUp
        }
    }
}
