/*
 * Turns an Agenda into its UI model with toAgendaUi, then passes that model's title and two dates
 * to the Context extension addEventToCalendar. The test reads back the activity intent Robolectric
 * recorded. It checks the insert action, the calendar events URI, the title extra, the all-day
 * flag, and begin and end times given as epoch milliseconds at local midnight.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Intent
import android.provider.CalendarContract
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaDateSate
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.addEventToCalendar
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.toAgendaUi
import com.quavinia.digitalfactory.domain.stationdetails.Agenda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CulturalAgendaCalendarTest {

    @Test
    fun anAgendaEventIsAddedToTheCalendar_overTheDaysItShows() {
        val context = RuntimeEnvironment.getApplication()
        val agenda = Agenda(
            title = "Exposition photo",
            startDate = "2026-03-02T10:00:00",
            endDate = "2026-03-05T18:00:00",
            tag = "Expo", imageUrl = "", imageAuthor = "", description = "", imageDescription = "",
            eventUrl = ""
        ).toAgendaUi()
        // Start and end fall on different days, so the UI model is expected to carry both dates,
        // which are what the calendar receives.
        assertEquals(AgendaDateSate.SHOW_BOTH_DATE, agenda.agendaDate.agendaDateSate)

        context.addEventToCalendar(agenda.title, agenda.agendaDate.startDate, agenda.agendaDate.endDate)

        val intent = shadowOf(context).nextStartedActivity
        // Expected times are built in the system default zone, so addEventToCalendar is expected
        // to convert dates in that same zone.
        val zone = ZoneId.systemDefault()
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("Exposition photo", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertTrue(intent.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false))
        // The time of day is dropped: a start at 10:00 becomes midnight of that same day, and the
        // end at 18:00 becomes midnight of the day after.
        assertEquals(
            LocalDate.of(2026, 3, 2).atStartOfDay(zone).toInstant().toEpochMilli(),
            intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        )
        // The last day is included: the event ends at the start of the next day.
        assertEquals(
            LocalDate.of(2026, 3, 6).atStartOfDay(zone).toInstant().toEpochMilli(),
            intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
        )
    }
}
