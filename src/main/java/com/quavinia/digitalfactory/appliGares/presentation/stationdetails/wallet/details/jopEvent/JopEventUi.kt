/*
 * Holds the display-ready fields of an event card as plain strings plus an agenda date, with every
 * field defaulted so an instance can be built with no arguments.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.jopEvent

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaDate
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaDateSate

data class JopEventUi(
    val title: String = "",
    val agendaDate: AgendaDate = AgendaDate("", "", AgendaDateSate.EMPTY),
    val tag: String = "",
    val imageUrl: String = "",
    val imageAuthor: String = "",
    val description: String = "",
    val imageDescription: String = "",
    val eventUrl: String = "",
    val picto: String = ""
)
