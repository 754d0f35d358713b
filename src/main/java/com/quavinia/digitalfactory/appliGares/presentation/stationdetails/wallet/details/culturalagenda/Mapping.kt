/*
 * Converts a domain Agenda into an AgendaUi by copying its text fields unchanged and turning the
 * raw start and end strings into an AgendaDate whose state decides what is shown.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda

import com.quavinia.digitalfactory.ares.commons.tools.date.toAgendaFormatter
import com.quavinia.digitalfactory.ares.commons.tools.date.toDate
import com.quavinia.digitalfactory.domain.stationdetails.Agenda

fun Agenda.toAgendaUi(): AgendaUi {
    return AgendaUi(
        title = this.title,
        agendaDate = Pair(this.startDate, this.endDate).getDate(),
        tag = this.tag,
        imageUrl = this.imageUrl,
        imageAuthor = this.imageAuthor,
        description = this.description,
        imageDescription = this.imageDescription,
        eventUrl = this.eventUrl
    )
}

private fun Pair<String, String>.getDate(): AgendaDate {
    val startDate = first.toDate()
    val endDate = second.toDate()
    return if (startDate != null && endDate != null) {
        // When both dates convert to equal values, only the end date is shown and the start string
        // stays empty.
        if (startDate == endDate) {
            AgendaDate("", endDate.toAgendaFormatter(), AgendaDateSate.SHOW_END_DATE)
        } else {
            AgendaDate(
                startDate.toAgendaFormatter(), endDate.toAgendaFormatter(), AgendaDateSate.SHOW_BOTH_DATE
            )
        }
    } else if (endDate != null) {
        // When toDate gives null for the start but not the end, only the end is shown; a null end
        // gives EMPTY whatever the start.
        AgendaDate("", endDate.toAgendaFormatter(), AgendaDateSate.SHOW_END_DATE)
    } else {
        AgendaDate("", "", AgendaDateSate.EMPTY)
    }
}
