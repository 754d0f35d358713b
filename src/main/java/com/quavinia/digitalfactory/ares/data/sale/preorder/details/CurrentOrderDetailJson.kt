/*
 * Gson model for the response root, holding the order list under current_orders.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.google.gson.annotations.SerializedName

data class CurrentOrderDetailJson(
        @SerializedName("current_orders")
        val currentOrder: List<OrderDetailJson>
)
