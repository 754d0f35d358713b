/*
 * Holds the title and description for a customer-service row, passing
 * R.layout.item_service_customer to AbstractItem.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class CustomerServiceUI(
    val title: String,
    val description: String
) : AbstractItem(R.layout.item_service_customer) {
}
