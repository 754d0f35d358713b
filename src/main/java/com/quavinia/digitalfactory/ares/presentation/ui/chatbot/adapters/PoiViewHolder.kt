/*
 * Shows a chat message that holds a list of points of interest in a nested RecyclerView. Binding
 * the outer holder builds a row adapter from the message's list. Each row shows the item's name,
 * its hall, today's opening text in its own colour, and a category icon. A tap on a row hands the
 * item's id, uic, category name and name to the openPoiDetails callback, which the outer holder
 * passes down to every row.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.PoiMessageUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import java.util.Locale

class PoiViewHolder(view: View , private val openPoiDetails: (idAres: String, uic: String, poiCategory : String, poiName : String) -> Unit) :
    ViewHolder<PoiMessageUi>(view) {

    /**
     * Row holder for one point of interest inside the nested list.
     */
    class ItemViewPoiViewHolder(view: View, private val openPoiDetails: (idAres: String, uic: String, poiCategory : String, poiName : String) -> Unit) :
        ViewHolder<PointInteretUI>(view) {
        private val title: TextView by unsafeLazy { view.findViewById(R.id.title_poi) }
        private val hall: TextView by unsafeLazy { view.findViewById(R.id.hall_poi) }
        private val time: TextView by unsafeLazy { view.findViewById(R.id.time_poi) }
        private val imageView: ImageView by unsafeLazy { view.findViewById(R.id.img_bot_poi) }
        private val imageLocation: ImageView by unsafeLazy { view.findViewById(R.id.location_poi) }

        /**
         * Arguments are passed in the callback's declared order: id, uic, category name, then
         * name.
         */
        override fun onClick(item: PointInteretUI, position: Int) {
            super.onClick(item, position)
            openPoiDetails(item.id, item.uic , item.categoryName , item.name)
        }

        override fun bind(item: PointInteretUI) {
            super.bind(item)
            val hallFormatted = item.localisationPrincipal.toHallUi()
            val timeFormatted = item.textTodayOvertures
            // The location icon appears only when the cleaned hall text is non-empty, so a hall of
            // "\n" trims to "" and hides it.
            if (hallFormatted.isEmpty()) {
                imageLocation.hide()
            } else {
                imageLocation.show()
            }

            title.text = item.name
            hall.text = hallFormatted
            time.text = timeFormatted
            time.setTextColor(item.colorTodayOvertures)
            imageView.setImageResource(item.groupName.toCategoryDrawable())
        }

        /**
         * Compares the group name lowercased in the default locale, so "Boutiques" matches the
         * boutiques constant. Any unmatched group returns 0 as the image resource.
         */
        private fun String.toCategoryDrawable(): Int {
            val categoryFormatted = this.lowercase(Locale.getDefault())
            return when {
                categoryFormatted == Constants.boutiques -> Constants.EBotCategoryDrawable.Boutiques.drawable
                categoryFormatted == Constants.services -> Constants.EBotCategoryDrawable.Services.drawable
                categoryFormatted == Constants.restaurants -> Constants.EBotCategoryDrawable.Restaurants.drawable
                categoryFormatted == "transports" -> Constants.EBotCategoryDrawable.Transports.drawable
                else -> 0
            }
        }

        /**
         * Strips surrounding whitespace and line breaks, so "  Hall 2\n" becomes "Hall 2".
         */
        private fun String.toHallUi(): String = this.trim().removePrefix("\n").removeSuffix("\n").removeSuffix("\n")

    }

    private val recyclerView: RecyclerView by unsafeLazy { view.findViewById(R.id.recycler_poi_bot) }

    override fun bindPosition(item: PoiMessageUi, position: Int) {
        super.bindPosition(item, position)
        DefaultItemAnimator().also { it.supportsChangeAnimations = true }
        // The safe call leaves timings untouched if the list has no animator. A move duration of 0
        // makes reorders instant, while adds and changes animate over 300 ms.
        recyclerView.itemAnimator?.apply {
            addDuration = 300L
            moveDuration = 0L
            changeDuration = 300L
        }
        // A new adapter is built on every bind from the message's list.
        recyclerView.adapter = ListAdapter(item.list, R.layout.item_poi_bot, { view -> ItemViewPoiViewHolder(view,openPoiDetails) })
    }
}
