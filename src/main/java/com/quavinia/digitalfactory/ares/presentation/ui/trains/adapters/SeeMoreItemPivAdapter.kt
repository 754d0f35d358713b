/*
 * Binds a "see more" row and passes the item's type to onItemClick, both from a listener set in
 * bind and from the base onClick hook.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters

import android.view.View

import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.trains.SeeMoreItemUI

class SeeMoreItemPivAdapter(
    view: View,
    private val onItemClick: (type: String) -> Unit
) : ViewHolder<SeeMoreItemUI>(view) {

    override fun bind(item: SeeMoreItemUI) {
        super.bind(item)
        // Replaced on each bind, so it reports the current item.
        itemView.setOnClickListener { onItemClick(item.type) }
    }

    override fun onClick(item: SeeMoreItemUI, position: Int) {
        super.onClick(item, position)
        onItemClick(item.type)
    }
}
