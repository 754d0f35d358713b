/*
 * Holds one content section as immutable UI data: content and display types, title, text, a link
 * target with its browser flag, and lists of POIs, category ids, agenda entries and events.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.jopEvent.JopEventUi

/**
 * Only presentation has a default (null), so every other property must be passed explicitly.
 */
data class ContentSectionUi(
    val contentType: SectionContentType,
    val contentLinesType: ContentLineType,
    val displayType: SectionDisplayType,
    val displayTitle: String,
    val text: String,
    val targetUrl: String,
    val isTargetUrlInBrowser: Boolean,
    val poiList: List<PoiSectionUi>,
    val categoryIds: List<String>,
    val presentation: CardPresentationUi? = null,
    val stationInfo: StationInfoSectionUi,
    val agendaList: List<AgendaUi>,
    val eventList: List<JopEventUi>,
)
