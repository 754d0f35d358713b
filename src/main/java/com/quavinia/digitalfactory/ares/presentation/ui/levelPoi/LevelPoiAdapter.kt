/*
 * Binds a list of PointInteretUI to rows that each show the item's trimmed main location, and
 * passes row clicks to a listener. The owner replaces data and must call notifyDataSetChanged
 * itself. The listener sits in the companion object, so setOnItemClickListener or removeListener
 * on any instance changes what every instance calls.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.levelPoi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

class LevelPoiAdapter(context: Context) : RecyclerView.Adapter<LevelPoiAdapter.Holder>() {

    var data: MutableList<PointInteretUI> = mutableListOf()
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        return Holder(inflater.inflate(R.layout.item_level_poi, group, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(data[position])
        // The listener is read when the click happens, not when the row is bound. A listener set
        // after binding still gets clicks, and a null listener makes clicks do nothing.
        holder.itemView.setOnClickListener { v ->
            mOnItemClickListener?.onLevelClick(
                v,
                data[position]
            )
        }
    }

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener) {
        mOnItemClickListener = mItemClickListener
    }

    fun removeListener() {
        mOnItemClickListener = null
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Requires localisationPrincipal to be non-null; trim strips surrounding whitespace before
         * display.
         */
        fun bind(ui: PointInteretUI) {
            itemView.findViewById<TextView>(R.id.txt_level_poi_txt).text =
                ui.localisationPrincipal!!.trim()
        }
    }

    interface OnItemClickListener {
        fun onLevelClick(view: View, pointInteret: PointInteretUI)
    }

    companion object {
        // Listener shared by all adapter instances
        var mOnItemClickListener: OnItemClickListener? = null
    }
}
