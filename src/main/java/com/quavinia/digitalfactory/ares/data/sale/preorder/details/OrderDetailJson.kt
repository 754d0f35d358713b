/*
 * Gson model of one order as the API returns it. The delivery date stays a raw string until
 * toOderDetails parses it, and school, meals and user_visible_status map to nested models.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.google.gson.annotations.SerializedName

data class OrderDetailJson(
        @SerializedName("id")
        val orderId: Int,
        @SerializedName("delivery_datetime")
        val deliveryDateTime: String,
        @SerializedName("school")
        val deliveryPoint: DeliveryPointJson,
        @SerializedName("short_code")
        val shortCode: String,
        @SerializedName("meals")
        val meals: List<MealJson>,
        @SerializedName("user_visible_status")
        val orderStatus: OrderStatusJson
)
