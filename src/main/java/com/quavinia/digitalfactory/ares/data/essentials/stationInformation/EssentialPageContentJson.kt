/*
 * Gson model of one essentials page content block. All fields are nullable, and it embeds
 * point-of-interest entries and optional station details that the mapping step fills with
 * defaults.
 */
package com.quavinia.digitalfactory.ares.data.essentials.stationInformation

import com.google.gson.annotations.SerializedName
import com.quavinia.digitalfactory.ares.data.stationDetails.PointInteretJson

data class EssentialPageContentJson(
        @SerializedName("ContentType")
        val type: String?,
        @SerializedName("Title")
        val title: String?,
        @SerializedName("Description")
        val description: String?,
        @SerializedName("PointsInterets")
        val poiList: List<PointInteretJson>?,
        @SerializedName("StationInformation")
        val stationInformation: StationInformationJson?
)
