/*
 * Immutable value object for one content section, holding display strings, a link target and
 * nested lists.
 */
package com.quavinia.digitalfactory.domain.stationdetails

/**
 * Every property is non-null and has no default, so each one must be supplied.
 */
data class ContentSection(
    val contentType: String,
    val contentLinesType: String,
    val displayType: String,
    val displayTitle: String,
    val text: String,
    val targetUrl: String,
    val isTargetUrlInBrowser: Boolean,
    val poiList: List<PoiSection>,
    val categoryIds: List<String>,
    val presentation: CardPresentation,
    val stationInfo: StationSection,
    val agendaList: List<Agenda>,
    val eventList: List<JopEvent>,
)
