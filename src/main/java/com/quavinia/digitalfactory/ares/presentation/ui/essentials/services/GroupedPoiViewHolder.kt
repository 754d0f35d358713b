/*
 * Binds one group of points of interest: GroupedPoiViewHolder fills the group's header texts, sets
 * the nested list's animator timings and installs a new ListAdapter over item.poiList. Each nested
 * row is an ItemViewPoiViewHolder that shows one PointInteretUI's name, hall text, today's opening
 * text and color, and a category icon. A tapped row passes its id, uic, group name and name up to
 * the outer holder's openPoiDetails.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

import java.util.Locale

class GroupedPoiViewHolder(
    view: View,
    private val isDetails: Boolean,
    internal val openPoiDetails: (poiId: String, uic: String, poiCategory: String, poiName: String) -> Unit
) : ViewHolder<GroupedPoiServiceUI>(view) {

    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    private val subTitle by unsafeLazy { view.findViewById<TextView>(R.id.sub_title) }
    private val groupHeader by unsafeLazy { view.findViewById<Group>(R.id.group_header) }
    private val description by unsafeLazy { view.findViewById<TextView>(R.id.description) }
    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.recycler_poi) }

    override fun bindPosition(item: GroupedPoiServiceUI, position: Int) {
        super.bindPosition(item, position)
        super.bind(item)
        with(title) {
            text = item.title
        }
        subTitle.text = item.title
        description.text = item.description
        // Only one of groupHeader and subTitle is visible. subTitle carries the same text as
        // title, so the non-details layout still shows the group name.
        groupHeader.isVisible = isDetails
        subTitle.isVisible = !isDetails
        DefaultItemAnimator().supportsChangeAnimations = true
        // This block runs only when the nested list already has an animator. A zero move duration
        // makes reordering instant, while additions and changes animate for 300 ms.
        recyclerView.itemAnimator?.run {
            addDuration = 300L
            moveDuration = 0L
            changeDuration = 300L
        }

        // A new adapter is built on every bind, so a recycled holder drops the previous group's
        // rows. Each row lambda forwards its four values to openPoiDetails.
        recyclerView.adapter = ListAdapter(
            item.poiList,
            R.layout.item_poi_bot,
            { ItemViewPoiViewHolder(it) { poiId, uic, poiCategory, poiName -> openPoiDetails(poiId, uic, poiCategory, poiName) } }
        )
    }

    class ItemViewPoiViewHolder(
        view: View,
        private val openPoiDetails: (poiId: String, uic: String, poiCategory: String, poiName: String) -> Unit
    ) : ViewHolder<PointInteretUI>(view) {

        private val title by unsafeLazy { view.findViewById<TextView>(R.id.title_poi) }
        private val hall by unsafeLazy { view.findViewById<TextView>(R.id.hall_poi) }
        private val time by unsafeLazy { view.findViewById<TextView>(R.id.time_poi) }
        private val imageView by unsafeLazy { view.findViewById<ImageView>(R.id.img_bot_poi) }
        private val imageLocation by unsafeLazy { view.findViewById<ImageView>(R.id.location_poi) }

        /**
         * The group name is passed as the category argument; the same string selects the row icon.
         */
        override fun onClick(item: PointInteretUI, position: Int) {
            super.onClick(item, position)
            openPoiDetails(item.id, item.uic, item.groupName, item.name)
        }

        override fun bind(item: PointInteretUI) {
            super.bind(item)

            val localisationPrincipal = item.localisationPrincipal.toHallUi()
            val textTodayOvertures: CharSequence = item.textTodayOvertures

            // The location icon follows the cleaned hall text. A hall value of spaces around "Hall
            // 2" plus a trailing newline becomes "Hall 2", so the icon is shown. A blank value
            // becomes empty, so makeGone is called.
            if (localisationPrincipal.isEmpty()) {
                imageLocation.makeGone()
            } else {
                imageLocation.show()
            }

            with(title) { text = item.name }
            with(hall) { text = localisationPrincipal }
            with(time) {
                text = textTodayOvertures
                setTextColor(item.colorTodayOvertures)
            }
            imageView.setImageResource(item.groupName.toCategoryDrawable())
        }

        /**
         * Matching uses the lowercased name, so "Transports" becomes "transports" and maps to the
         * Transports drawable. Names outside the four cases return 0, which is passed unchanged to
         * setImageResource.
         */
        private fun String.toCategoryDrawable(): Int {
            return when (this.lowercase(Locale.getDefault())) {
                Constants.boutiques -> Constants.EBotCategoryDrawable.Boutiques.drawable
                Constants.services -> Constants.EBotCategoryDrawable.Services.drawable
                Constants.restaurants -> Constants.EBotCategoryDrawable.Restaurants.drawable
                "transports" -> Constants.EBotCategoryDrawable.Transports.drawable
                else -> 0
            }
        }

        /**
         * trim strips leading and trailing whitespace, including line breaks, so a value made only
         * of spaces and newlines ends up empty.
         */
        private fun String.toHallUi(): String {
            return this.trim()
                .removePrefix("\n")
                .removeSuffix("\n")
                .removeSuffix("\n")
        }
    }
}
