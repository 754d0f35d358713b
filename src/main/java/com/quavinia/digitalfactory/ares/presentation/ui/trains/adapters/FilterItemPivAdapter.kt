/*
 * Binds a filter list item to its row view. The base ViewHolder bind runs first, then the item's
 * title is written into the TextView with id title, the only view this holder fills.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.trains.FilterItemUI

class FilterItemPivAdapter(view: View) : ViewHolder<FilterItemUI>(view) {
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    override fun bind(item: FilterItemUI) {
        super.bind(item)
        title.text = item.title
    }
}
