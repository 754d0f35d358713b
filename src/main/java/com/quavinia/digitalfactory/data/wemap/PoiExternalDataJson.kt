package com.quavinia.digitalfactory.data.wemap

import com.google.gson.annotations.SerializedName

/**
 * Only pellatroFloor is read by toPoiData; wemapLevel is parsed but unused there.
 */
data class PoiExternalDataJson(
    @SerializedName("wemap_level")
    val wemapLevel: String,
    @SerializedName("pellatro_floor")
    val pellatroFloor: Int,
)
