/*
 * Gson model of the order-status response; a field stays null when its key is absent.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.recap

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names, for example keyhash to keyHash.
 */
data class OrderStatusJson(
        @SerializedName("status") val status: String?,
        @SerializedName("keyhash") val keyHash: String?,
        @SerializedName("short_code") val shortCode: String?
)
