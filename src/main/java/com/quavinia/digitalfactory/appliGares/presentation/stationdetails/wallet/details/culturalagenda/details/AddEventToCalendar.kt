package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.quavinia.digitalfactory.ares.commons.tools.date.toAgendaLocalDate
import java.time.ZoneId

/**
 * Opens the calendar app on a new all-day event for an agenda item. The dates are the shown ones
 * ("dd MMM yyyy"); an empty start date (a single-day event) starts the event on its end date.
 * The end is exclusive, so the event runs through the end date.
 */
fun Context.addEventToCalendar(title: String, startDate: String, endDate: String) {
    val end = endDate.toAgendaLocalDate() ?: return
    val start = startDate.toAgendaLocalDate() ?: end
    val zone = ZoneId.systemDefault()
    val intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.atStartOfDay(zone).toInstant().toEpochMilli())
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
