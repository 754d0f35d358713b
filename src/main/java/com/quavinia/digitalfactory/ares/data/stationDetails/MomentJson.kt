/*
 * Gson fills this class from a moment JSON record, reading each property from the key named in its
 * SerializedName.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * Only the description, image URL and category group name are declared nullable.
 */
data class MomentJson(
    @SerializedName("MomentId")
    val id: Int,
    @SerializedName("Title")
    val name: String,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("ImageUrl")
    val momentImageUrl: String?,
    @SerializedName("CategoryGroupName")
    val categoryGroupName: String?,
    @SerializedName("IsGrouped")
    val isGrouped: Boolean,
    @SerializedName("PoiList")
    val poiList: List<String>
)
