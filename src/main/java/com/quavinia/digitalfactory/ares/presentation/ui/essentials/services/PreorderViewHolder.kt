/*
 * Row whose whole item view forwards clicks to the pre-order callback until it is unbound.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder

class PreorderViewHolder(
    view: View,
    onPreOrderClicked: () -> Unit
) : ViewHolder<PreOrderUi>(view) {

    init {
        itemView.setOnClickListener { onPreOrderClicked() }
    }

    /**
     * Clears the click listener set in init before the base unbind runs.
     */
    override fun unbind() {
        itemView.removeOnClickListener()
        super.unbind()
    }
}
