/*
 * Shows short-term info rows in a RecyclerView. Each entry inflates item_short_info, and the
 * holder copies category, message text and date into that layout's three TextViews.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R

class ShortInfoAdapter(context: Context) :
    RecyclerView.Adapter<ShortInfoAdapter.Holder>() {
    // PROPERTIES
    private val inflater = LayoutInflater.from(context)
    /**
     * Assigning this does not notify the RecyclerView; the fragment attaches the adapter again
     * after each assignment so the rows redraw.
     */
    var data = listOf<ShortTermInfoUi>()

    // METHODS
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        val itemView = inflater.inflate(R.layout.item_short_info, group, false)
        return Holder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(data[position])
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the views on every bind; drawable and subCategory are not displayed.
         */
        fun bind(item: ShortTermInfoUi) {
            itemView.findViewById<TextView>(R.id.category).text = item.category
            itemView.findViewById<TextView>(R.id.value).text = item.value
            itemView.findViewById<TextView>(R.id.date).text = item.date
        }
    }
}
