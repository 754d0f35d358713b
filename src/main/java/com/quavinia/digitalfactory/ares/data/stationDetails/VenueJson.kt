/*
 * Gson model that keeps only a venue's "_id" value.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

data class VenueJson(
    @SerializedName("_id")
    val id: String? = null
)
