/*
 * Maps one section of backend JSON content through Gson, where each @SerializedName key fills a
 * nullable property; a section may carry text, a link, POIs, category ids, station info, agendas
 * or events.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: "contentDisplayType" fills contentLinesType and
 * "gareInfo" fills stationInfo. poiList, presentation, stationInfo, agendaList and eventList have
 * no default value, so Kotlin callers must pass them explicitly.
 */
data class ContentSectionJson(
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("contentDisplayType")
    val contentLinesType: String? = null,
    @SerializedName("displayType")
    val displayType: String? = null,
    @SerializedName("displayTitle")
    val displayTitle: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("targetUrl")
    val targetUrl: String? = null,
    @SerializedName("targetUrlInBrowser")
    val isTargetUrlInBrowser: Boolean? = null,
    @SerializedName("poiList")
    val poiList: List<PoiSectionJson>?,
    @SerializedName("categoryIds")
    val categoryIds: List<String>? = emptyList(),
    @SerializedName("presentation")
    val presentation: CardPresentationJson?,
    @SerializedName("gareInfo")
    val stationInfo: StationSectionJson?,
    @SerializedName("agendaList")
    val agendaList: List<AgendaJson>?,
    @SerializedName("eventList")
    val eventList: List<JopEventJson>?,
)
