/*
 * Describes one train entry of a JSON feed, which Gson fills by matching each key through
 * @SerializedName to a Kotlin property. Nested objects map to other Json classes of this package.
 * Times, train number, stop count and length stay raw strings, so any parsing is left to the code
 * that reads this class.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

/**
 * Keys are matched case-sensitively, so capitalised keys such as TrafficDetailsUrl and JourneyStop
 * must stay as written. Gson does not enforce Kotlin nullability: if direction or traffic is
 * absent, each can still hold null, and a missing isLeft reads as false.
 */
data class PivJson(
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
    @SerializedName("listServicesABord") val service: List<ServiceJson>?,
    @SerializedName("brand") val brand: BrandJson?,
    @SerializedName("stationName") val stationName: String?,
    @SerializedName("presentation") val presentationJson: PresentationJson?,
    @SerializedName("stops") val stops: List<String>?,
    @SerializedName("stopoverNumber") val stopsNumber: String?,
    @SerializedName("alternativeMeans") val alternativeMeans: List<AlternativesMeansJson>?,
    @SerializedName("isLeft") val isLeft: Boolean,
    @SerializedName("trainLength") val trainLength: String?,
    @SerializedName("listeReservations") val listeReservations: listReservationJson?,
    @SerializedName("JourneyStop") val journeyStops: List<JourneyStopJson>?
)
