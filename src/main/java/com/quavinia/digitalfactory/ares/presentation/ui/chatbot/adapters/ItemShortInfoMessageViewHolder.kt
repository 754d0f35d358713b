/*
 * Fills one chat row for a short-term info entry by binding a ShortTermInfoUi to four text views
 * and an icon. Each view is found by id through an unsafeLazy delegate, so the lookup runs on
 * first use in bind rather than at construction.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.ReadMoreTextView
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortTermInfoUi

class ItemShortInfoMessageViewHolder(view: View) : ViewHolder<ShortTermInfoUi>(view) {
    private val category by unsafeLazy { view.findViewById<TextView>(R.id.category) }
    private val subCategory by unsafeLazy { view.findViewById<TextView>(R.id.sub_category) }
    private val value by unsafeLazy { view.findViewById<ReadMoreTextView>(R.id.value) }
    private val date by unsafeLazy { view.findViewById<TextView>(R.id.date) }
    private val icon by unsafeLazy { view.findViewById<AppCompatImageView>(R.id.icon) }

    override fun bind(item: ShortTermInfoUi) {
        super.bind(item)
        category.text = item.category
        subCategory.text = item.subCategory
        value.text = item.value
        date.text = item.date
        // item.drawable goes straight to setImageResource, so it must be a drawable resource id.
        icon.setImageResource(item.drawable)
        // A tap on the value calls ReadMoreTextView's own no-argument setOnClickListener.
        // Rebinding the row to another item replaces this listener.
        value.setOnClickListener { value.setOnClickListener() }
    }
}
