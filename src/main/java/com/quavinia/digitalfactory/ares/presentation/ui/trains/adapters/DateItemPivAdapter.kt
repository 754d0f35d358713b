/*
 * Binds a date list item to its row view. The base ViewHolder bind runs first, then the item's
 * date string is written into the TextView with id date_piv, the only view this holder fills.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.trains.ItemDateUI

class DateItemPivAdapter(view: View) : ViewHolder<ItemDateUI>(view) {
    private val txtDate by unsafeLazy { view.findViewById<TextView>(R.id.date_piv) }
    override fun bind(item: ItemDateUI) {
        super.bind(item)
        txtDate.text = item.date
    }
}
