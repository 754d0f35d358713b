/*
 * Gson model of one delivery point; every field is nullable, and toDeliveryPoints replaces nulls
 * with defaults.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints

import com.google.gson.annotations.SerializedName

/**
 * The evening and noon flags are separate booleans, so one point can be marked for both, either or
 * neither.
 */
data class DeliveryPointsJson(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("pole_id") val poleId: Int?,
    // Points de retraits (soir)
    @SerializedName("evening") val evening: Boolean?,
    // Points de retraits (midi)
    @SerializedName("noon") val noon: Boolean?,
    @SerializedName("external_id") val externalId: String?
)
