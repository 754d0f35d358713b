/*
 * Fills a customer-service row from a CustomerServiceUI. bindPosition runs the base binding first,
 * then copies the title and description into their text views. It also wires the button to the
 * openCustomerService callback given at construction.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder

class CustomerServiceViewHolder(view: View, private val openCustomerService: () -> Unit) :
    ViewHolder<CustomerServiceUI>(view) {

    private val title: TextView by unsafeLazy { view.findViewById(R.id.title) }
    private val description: TextView by unsafeLazy { view.findViewById(R.id.description) }
    private val btnCustomerService: TextView by unsafeLazy { view.findViewById(R.id.btn_customer_service) }

    override fun bindPosition(item: CustomerServiceUI, position: Int) {
        super.bindPosition(item, position)

        title.text = item.title
        description.text = item.description
        // The listener is set again on each bind, replacing any earlier one. The callback takes no
        // item data, so every row triggers the same action.
        btnCustomerService.setOnClickListener { openCustomerService() }
    }

}
