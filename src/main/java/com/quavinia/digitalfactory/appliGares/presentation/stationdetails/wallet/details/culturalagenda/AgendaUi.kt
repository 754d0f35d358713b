/*
 * Display model of a cultural agenda event, where every text field defaults to an empty string and
 * the date defaults to the EMPTY state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda

data class AgendaUi(
    val title: String = "",
    val agendaDate: AgendaDate = AgendaDate("", "",AgendaDateSate.EMPTY),
    val tag: String = "",
    val imageUrl: String = "",
    val imageAuthor: String = "",
    val description: String = "",
    val imageDescription: String = "",
    val eventUrl: String = ""
)
