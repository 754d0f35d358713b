/*
 * Pairs formatted start and end date strings with a state saying which to display.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda

data class AgendaDate(
    val startDate: String, val endDate: String, val agendaDateSate: AgendaDateSate
)
