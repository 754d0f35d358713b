/*
 * Binds one point-of-interest entry to a list row: name, optional description, location text,
 * today's opening text and colour, an accessibility icon, and a collapsible list of hours. Tapping
 * the row passes the entry's id, uic, group name and name to openPoiDetails. The row is shown only
 * when isMapAvailable is true. The hours list opens and closes through a click listener created on
 * each bind. That listener shares a local isExtended flag and one rotation animation, so a
 * recycled row always starts collapsed.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.ReadMoreTextView
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.PoiHoursAdapter

class PoiServiceViewHolder(
    view: View,
    private val isMapAvailable: Boolean,
    private val openPoiDetails: (
        poiId: String,
        poiUic: String,
        poiGroupName: String,
        poiName: String,
    ) -> Unit,
) : ViewHolder<PoiServiceUI>(view), ReadMoreTextView.onUpdateExpandeListener {

    // region Variables
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title_poi) }
    private val description by unsafeLazy { view.findViewById<ReadMoreTextView>(R.id.description_poi) }
    private val levelPoi by unsafeLazy { view.findViewById<TextView>(R.id.level_poi) }
    private val timePoi by unsafeLazy { view.findViewById<TextView>(R.id.time_poi) }
    private val imgAccessibility by unsafeLazy { view.findViewById<ImageView>(R.id.img_accessibilte) }
    private val recyclerHours by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_hours_poi) }
    private val layoutHourPoi by unsafeLazy { view.findViewById<RelativeLayout>(R.id.layout_hour_poi) }
    private val itemService by unsafeLazy { view.findViewById<RelativeLayout>(R.id.item_service) }
    private val itemHour by unsafeLazy { view.findViewById<RelativeLayout>(R.id.item_hour) }
    private val imgArrowUpDown by unsafeLazy { view.findViewById<ImageView>(R.id.img_arrow_up_down) }
    // endregions

    override fun bindPosition(item: PoiServiceUI, position: Int) {
        super.bindPosition(item, position)
        description.setUpdateExpandeListener(this)
        // The click listener below is attached even when the row is hidden, but it cannot be
        // tapped while invisible.
        itemService.isVisible = isMapAvailable
        itemService.setOnClickListener {
            openPoiDetails(
                item.poi.id,
                item.poi.uic,
                item.poi.groupName,
                item.poi.name
            )
        }

        title.text = item.poi.name
        // Only a truly empty string hides the description; a description made only of spaces is
        // still shown.
        if (item.poi.description.isEmpty()) {
            description.makeGone()
        } else {
            description.show()
            description.text = item.poi.description
        }
        // This runs on both branches, so a recycled row never keeps the expanded state from the
        // item it showed before.
        description.setTextCollapsed()
        val mLocation = item.poi.localisationPrincipal
        // Unlike the description, the location is trimmed first, so a location made only of
        // whitespace also hides the level view.
        if (mLocation.trim().isEmpty()) {
            levelPoi.makeGone()
        } else {
            levelPoi.show()
            // Only one leading and one trailing newline are stripped; for example "\n\nLevel 1\n"
            // becomes "\nLevel 1".
            levelPoi.text = mLocation.removePrefix("\n")
            levelPoi.text = levelPoi.text.removeSuffix("\n")
        }

        if (item.poi.textTodayOvertures.isEmpty()) {
            timePoi.makeGone()
        } else {
            timePoi.show()
            timePoi.text = item.poi.textTodayOvertures
            timePoi.setTextColor(item.poi.colorTodayOvertures)
        }

        // The icon is visible only when isContainAccessibility is false.
        imgAccessibility.isVisible = !item.poi.isContainAccessibility

        description.setOnClickListener {
            description.setOnClickListener()
        }

        // A new adapter is built on every bind but attached only when there are hours. With no
        // hours, the recycler keeps its earlier adapter inside the hidden layout.
        val adapter = PoiHoursAdapter(view.context)
        if (item.poi.poiHoursUI.isNotEmpty()) {
            layoutHourPoi.show()
            adapter.data = item.poi.poiHoursUI.toMutableList()
            recyclerHours.adapter = adapter
        } else {
            layoutHourPoi.makeGone()
        }

        // animation
        val rotate = RotateAnimation(
            180F,
            360F,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Both toggle directions reuse this half-turn, from 180° to 360° around the view's centre
        // over 500 ms. The visible direction comes from swapping the drawable before the animation
        // starts.
        rotate.duration = 500


        // Captured per bind, so every rebind starts from "collapsed": the first tap shows the
        // hours and the up arrow. The list and arrow are reset to collapsed here.
        var isExtended = false
        recyclerHours.visibility = View.GONE
        imgArrowUpDown.setImageResource(R.drawable.ic_arrow_down)
        // The views are updated from the current flag before it is flipped, so the first tap takes
        // the else branch and expands the list.
        itemHour.setOnClickListener {
            if (isExtended) {
                imgArrowUpDown.setImageResource(R.drawable.ic_arrow_down)
                recyclerHours.visibility = View.GONE
                imgArrowUpDown.startAnimation(rotate)
            } else {
                imgArrowUpDown.setImageResource(R.drawable.ic_arrow_up)
                recyclerHours.visibility = View.VISIBLE
                imgArrowUpDown.startAnimation(rotate)
            }
            isExtended = !isExtended
        }
    }

    /**
     * The listener registered in bindPosition only satisfies the interface; expand and collapse
     * events are ignored here.
     */
    override fun onUpdateExpande(isExpand: Boolean) = Unit
}
