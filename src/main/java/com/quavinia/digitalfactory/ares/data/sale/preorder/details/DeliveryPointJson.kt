/*
 * Gson model of an order's delivery point, read from the school key.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.google.gson.annotations.SerializedName

data class DeliveryPointJson(
        @SerializedName("id")
        val deliveryPointId: Int,
        @SerializedName("name")
        val deliveryPointName: String
)
