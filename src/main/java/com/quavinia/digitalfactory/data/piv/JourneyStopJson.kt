/*
 * Gson model of one journey stop, with InformationStatusJson, PlatformJson and a
 * TrainShortTermInfoJson list parsed from the same JSON object.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

/**
 * Times stay as raw strings and are not parsed here. The "shortTermInformations" key fills
 * trainShortTermsInfo. The Boolean? flags are null, not false, when absent.
 */
data class JourneyStopJson(
    @SerializedName("scheduledTime")
    val scheduledTime: String?,
    @SerializedName("actualTime")
    val actualTime: String?,
    @SerializedName("informationStatus")
    val informationStatus: InformationStatusJson?,
    @SerializedName("platform")
    val platform: PlatformJson?,
    @SerializedName("statusModification")
    val statusModification: String?,
    @SerializedName("shortTermInformations")
    val trainShortTermsInfo: List<TrainShortTermInfoJson>?,
    @SerializedName("stationName")
    val stationName: String?,
    @SerializedName("uic")
    val uic: String?,
    @SerializedName("downtime")
    val downtime: Int?,
    @SerializedName("isNewOrigin")
    val isNewOrigin: Boolean?,
    @SerializedName("isNewDestination")
    val isNewDestination: Boolean?,
)
