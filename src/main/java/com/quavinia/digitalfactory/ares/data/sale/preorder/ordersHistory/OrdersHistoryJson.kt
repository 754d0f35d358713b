/*
 * Response body of the history request, which holds an "orders" list and a separate
 * "current_orders" list.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.google.gson.annotations.SerializedName

data class OrdersHistoryJson(@SerializedName("orders") val orderList: List<OrderHistoryJson>,
                             @SerializedName("current_orders") val currentOrders: List<OrderHistoryJson>)
