/*
 * Gson reads a point of interest here: coordinates, id and the nested external_data object, which
 * toPoiData turns into PoiData.
 */
package com.quavinia.digitalfactory.data.wemap

import com.google.gson.annotations.SerializedName

data class PoiJson(
    val latitude: Double,
    val longitude: Double,
    val id: Int,
    @SerializedName("external_data")
    val poiExternalData: PoiExternalDataJson
)
