/*
 * Gson model holding only the French status text shown to users.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.google.gson.annotations.SerializedName

data class OrderStatusJson(
        @SerializedName("text_fr")
        val status: String
)
