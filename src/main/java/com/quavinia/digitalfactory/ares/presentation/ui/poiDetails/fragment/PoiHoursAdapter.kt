/*
 * Lists opening hours, one row per PoiHoursUi, showing the day label and its hours text. Holiday
 * rows get the localized public holiday notice added to the day in parentheses. The row flagged as
 * today is set in the heavy font and every other row in the book font. Callers assign data
 * directly, and the adapter never notifies itself of changes.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiHoursUi

import javax.inject.Inject

class PoiHoursAdapter @Inject constructor(context: Context) : RecyclerView.Adapter<PoiHoursAdapter.Holder>() {

    var data: MutableList<PoiHoursUi> =  emptyList<PoiHoursUi>().toMutableList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        val view: View = inflater.inflate(R.layout.poi_hour_item, group, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(data[position])
    }


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(poiHoursDTO: PoiHoursUi) {

            // A local copy, so appending the notice leaves the PoiHoursUi unchanged.
            var day: String = poiHoursDTO.day
            // Append the public holiday notice to the day unless the hours already mention it
            if (poiHoursDTO.isHoliday) {
                // A plain substring test on the hours text: if hours already contains the notice,
                // the day label stays bare.
                if (!poiHoursDTO.hours.contains(itemView.context.resources.getString(R.string.poi_publicholiday_notice))) {
                    day +=" (${itemView.context.resources.getString(R.string.poi_publicholiday_notice)})"
                }
            }

            itemView.findViewById<TextView>(R.id.txt_day).text = day
            itemView.findViewById<TextView>(R.id.txt_hour_poi).text = poiHoursDTO.hours

            // Both fonts are fetched on each bind. The typeface is set in both branches so a
            // recycled row that was today does not keep the heavy font.
            val fontHeavy = ResourcesCompat.getFont(itemView.context, R.font.avenir_std_heavy)
            val fontBook = ResourcesCompat.getFont(itemView.context, R.font.avenir_std_book)
            itemView.findViewById<TextView>(R.id.txt_day).typeface =
                if (poiHoursDTO.isToday) fontHeavy else fontBook
            itemView.findViewById<TextView>(R.id.txt_hour_poi).typeface =
                if (poiHoursDTO.isToday) fontHeavy else fontBook

        }
    }
}
