/*
 * Fills a chatbot date cell with its weekday, day number and month, taken as ready-made text from
 * a BotDateItemUI.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.trains.BotDateItemUI

class BotDateItemViewHolder(view: View) : ViewHolder<BotDateItemUI>(view) {
    private val day: TextView by unsafeLazy { view.findViewById<TextView>(R.id.day_txt) }
    private val dayNumber: TextView by unsafeLazy { view.findViewById<TextView>(R.id.day_number_txt) }
    private val month: TextView by unsafeLazy { view.findViewById<TextView>(R.id.month_txt) }

    /**
     * The three values are copied unchanged, with no formatting or null handling in this holder.
     */
    override fun bind(item: BotDateItemUI) {
        super.bind(item)

        day.text = item.day
        dayNumber.text = item.dayNumber
        month.text = item.month
    }
}
