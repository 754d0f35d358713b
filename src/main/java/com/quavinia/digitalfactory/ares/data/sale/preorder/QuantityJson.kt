/*
 * Gson model of a quantity entry; every field is nullable, so absent JSON keys stay null.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.google.gson.annotations.SerializedName

data class QuantityJson(
    @SerializedName("pole_id") val poleId : String?,
    @SerializedName("value") val value: Int?,
    @SerializedName("message") val message: String?
)
