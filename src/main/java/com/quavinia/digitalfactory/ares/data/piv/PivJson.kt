/*
 * Describes one train entry as Gson reads it from JSON. Each property is bound to a key through
 * @SerializedName. Platform, traffic, information status, composition, short-term information and
 * on-board services are held in nested JSON classes.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: TrafficDetailsUrl is capitalised,
 * shortTermInformations fills trainShortTermsInfo, and listServicesABord fills service, whose list
 * may also contain null entries.
 */
data class PivJson (
    @SerializedName("direction") val direction: String,
    @SerializedName("trainNumber") val trainNumber: String?,
    @SerializedName("uic") val uic: String?,
    @SerializedName("scheduledTime") val scheduledTime: String?,
    @SerializedName("actualTime") val actualTime: String?,
    @SerializedName("trainType") val trainType: String?,
    @SerializedName("trainMode") val trainMode: String?,
    @SerializedName("informationStatus") val informationStatus: InformationStatusJson?,
    @SerializedName("platform") val platform: PlatformJson?,
    @SerializedName("traffic") val traffic: TrafficJson,
    @SerializedName("TrafficDetailsUrl") val trafficDetailsUrl: String?,
    @SerializedName("statusModification") val statusModification: String?,
    @SerializedName("shortTermInformations") val trainShortTermsInfo: List<TrainShortTermInfoJson>?,
    @SerializedName("missionCode") val missionCode: String?,
    @SerializedName("trainLine") val trainLine: String?,
    @SerializedName("isGL") val isGL: Boolean?,
    @SerializedName("composition") val composition: CompositionJson?,
    @SerializedName("listServicesABord") val service: List<ServiceJson?>?
)
