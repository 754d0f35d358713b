/*
 * Shows one row per name in a map from names to the points of interest sharing that name. A row
 * adds a count when several points share the name, colours the parts that match the words the user
 * typed, and shows an icon picked from the first point's group name. Assigning data diffs the old
 * and new maps with PoiCallBack and dispatches the updates. Changing textInputed rebinds every
 * row. Clicks go to a listener held in the companion object, so every adapter instance shares it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

import kotlin.properties.Delegates

class SearchPoiAdapter(context: Context) : RecyclerView.Adapter<SearchPoiAdapter.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Row positions follow each map's iteration order. The diff is computed on the calling thread
     * before the adapter is notified.
     */
    var data: Map<String, List<PointInteretUI>> by Delegates.observable(emptyMap()) { _, old, new ->
        DiffUtil.calculateDiff(PoiCallBack(old, new)).dispatchUpdatesTo(this)
    }

    /**
     * Only a real change of text triggers a rebind. It redraws all rows to refresh the highlights,
     * with no diff.
     */
    var textInputed: String by Delegates.observable("") { _, old, new ->
        if (old != new) notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Setting the listener from any adapter replaces it for all of them. While it is null, clicks
     * do nothing.
     */
    companion object {
        //listener onClickRecycler pour l'item click
        var mOnItemClickListener: OnItemSearchClickListener? = null
    }

    fun setOnItemClickListener(mItemClickListener: OnItemSearchClickListener) {
        mOnItemClickListener = mItemClickListener
    }

    //interface onClickRecycler pour l'item click
    interface OnItemSearchClickListener {
        fun onClickPoi(view: View, pointInteret: List<PointInteretUI>, poi: String)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        return Holder(inflater.inflate(R.layout.poi_search_item, group, false))
    }

    override fun getItemCount(): Int = data.count()

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Both arrays come from the same map, so one index picks a name and its own list. Each
        // bind copies the whole map into arrays.
        holder.bind(data.keys.toTypedArray()[position], data.values.toTypedArray()[position], textInputed)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(poi: String, listPoi: List<PointInteretUI>, textInputed: String) {
            itemView.setOnClickListener {
                // The companion field is read when the click happens, so a listener set after
                // binding still receives it.
                mOnItemClickListener?.onClickPoi(it, listPoi, poi)
            }

            //Afficher les noms de POI ayant le nombre "(x) x: le nombre de POI ayant le meme nom"
            val nameSpan: Spannable
            // For example, "Cafe" shared by three points displays "Cafe (3)".
            if (listPoi.size > 1) {
                nameSpan = SpannableString(poi + " (" + listPoi.size + ")")
            } else {
                nameSpan = SpannableString(poi)
            }
            // For example, the input "grand ca" splits into ["GRAND", "CA"]. Trailing empty
            // strings are dropped.
            val list = textInputed.toUpperCase().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
            for (word in list) {
                // Only the first occurrence of each word is coloured. Offsets are taken in poi,
                // which is the start of nameSpan, so the "(n)" suffix is never coloured. For
                // example, "Grand Cafe" with "CA" gives start 6 and end 8.
                val start = poi.toUpperCase().indexOf(word)
                val end = word.length + start
                if (start > -1) {
                    nameSpan.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.charcoalGrey)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

                    )
                }
            }

            itemView.findViewById<TextView>(R.id.txt_poi).text = nameSpan

            // This requires a non-empty list, and only the first point's group sets the icon.
            val drawableCategory = getDrawableCategory(listPoi[0].groupName)
            itemView.findViewById<AppCompatImageView>(R.id.img_search_poi).setImageResource(drawableCategory)

        }

        //retourner l'image de chaque categorie selon son groupName
        private fun getDrawableCategory(groupNameCate: String): Int {
            // A group name that matches none of the cases returns 0.
            return when (groupNameCate.toLowerCase()) {
                Constants.boutiques -> {
                    Constants.ECategoryDrawable.Boutiques.drawable
                }
                Constants.services -> {
                    Constants.ECategoryDrawable.Services.drawable
                }
                Constants.restaurants -> {
                    Constants.ECategoryDrawable.Restaurants.drawable
                }
                "transports" -> {
                    Constants.ECategoryDrawable.Transports.drawable
                }

                else -> 0
            }
        }

    }

    class PoiCallBack(
            private val oldList: Map<String, List<PointInteretUI>>,
            private val newList: Map<String, List<PointInteretUI>>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.count()

        override fun getNewListSize(): Int = newList.count()

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two rows are the same item when the names at those positions are equal.
            return oldList.keys.toTypedArray()[oldItemPosition] == newList.keys.toTypedArray()[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The contents match when both the name and the list are equal, which depends on how
            // PointInteretUI defines equality.
            return oldList.keys.toTypedArray()[oldItemPosition] == newList.keys.toTypedArray()[newItemPosition] &&
                    oldList.values.toTypedArray()[oldItemPosition] == newList.values.toTypedArray()[newItemPosition]
        }
    }

}
