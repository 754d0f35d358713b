/*
 * Gson model of one order from the history response; the delivery point is read from the JSON
 * "school" object, and the user-visible status may be missing.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.google.gson.annotations.SerializedName

data class OrderHistoryJson(@SerializedName("id") val orderId: Int,
                            @SerializedName("delivery_datetime") val deliveryDateTime: String,
                            @SerializedName("school") val deliveryPoint: DeliveryPointJson,
                            @SerializedName("short_code") val shortCode: String,
                            @SerializedName("meals") val meals: List<MealHistoryJson>,
                            @SerializedName("user_visible_status") val orderStatus: OrderStatusJson?)
