/*
 * Renders an order row that shows the order's short code and status and reports taps with the
 * bound order. bind installs the tap handler and unbind removes it before handing back to the base
 * class.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import android.widget.TextView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder

class OrderDetailViewHolder(
    view: View,
    private val onOrderClicked: (OrderDetailUi) -> Unit
) : ViewHolder<OrderDetailUi>(view) {

    private val orderIdView by unsafeLazy { view.findViewById<TextView>(R.id.order_id_view) }
    private val orderStatusView by unsafeLazy { view.findViewById<TextView>(R.id.order_status_view) }

    override fun bind(item: OrderDetailUi) {
        super.bind(item)

        // The short code, not the numeric orderId, fills the order id view.
        orderIdView.text = item.shortCode
        orderStatusView.text = item.orderStatus

        // The lambda captures this item, so a later bind replaces it with the new order.
        itemView.setOnClickListener { onOrderClicked.invoke(item) }
    }

    override fun unbind() {
        itemView.removeOnClickListener()
        super.unbind()
    }
}
