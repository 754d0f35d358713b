package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName

/**
 * Defines a Poi from the JSON from Backend
 */
data class PoiSectionJson(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("subCategoryId")
    val subCategoryId: String?,
)
