/*
 * Shows one row per map entry, labels each row with its key, and adds the list size when there is
 * more than one POI. A row click forwards that entry's list. The click listener lives in the
 * companion object, so every adapter and holder shares it until removeListener clears the
 * reference.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poibycategory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

class PoiByCategoryAdapter(context: Context) : RecyclerView.Adapter<PoiByCategoryAdapter.Holder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Keys become row labels, and rows follow the map's iteration order. Assigning a new map does
     * not refresh the list by itself.
     */
    var data: Map<String, List<PointInteretUI>> = emptyMap()

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        return Holder(inflater.inflate(R.layout.item_level_poi, group, false))
    }

    override fun getItemCount() = data.size

    /**
     * Keys and values are copied to arrays on each bind and indexed by position. Both arrays
     * follow the same map order, so each key stays paired with its list.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) =
            holder.bind(data.keys.toTypedArray()[position], data.values.toTypedArray()[position])

    /**
     *  Sets the item click listener shared by all holders.
     */
    fun setOnItemClickListener(mItemClickListener: OnItemClickListener) {
        // The listener is stored statically, so it replaces any listener set through another
        // adapter instance.
        mOnItemClickListener = mItemClickListener
    }

    fun removeListener() {
        mOnItemClickListener = null
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, listPoi: List<PointInteretUI>)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(poi: String, listPoi: List<PointInteretUI>) {
            var label = poi
            itemView.setOnClickListener { mOnItemClickListener?.onItemClick(it, listPoi) }
            // Example: key "Café" with 3 POIs shows "Café (3)", while a single POI shows just
            // "Café".
            if (listPoi.size > 1) {
                label += " (${listPoi.size})"
            }
            // trim removes leading or trailing whitespace carried by the key.
            itemView.findViewById<TextView>(R.id.txt_level_poi_txt).apply { text = label.trim() }
        }
    }

    companion object {
        var mOnItemClickListener: OnItemClickListener? = null
    }
}
