/*
 * Feeds real departures from a PivBackend through toWidgetItemList and checks the row layout. The
 * expected rows are a train leaving now, a date row marking tomorrow, then tomorrow's train.
 * extractFilterType must take the filter of the first train row and return null for an empty list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.presentation.widget.mapper.extractFilterType
import com.quavinia.digitalfactory.appliGares.presentation.widget.mapper.toWidgetItemList
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.IWidgetItemList
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivDepartureUseCaseImp
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WidgetItemMapperTest {

    /**
     * Whole hours from now until noon tomorrow, truncated. For example, at 15:40 the gap is 20 h
     * 20 min, giving 20 and 11:40 tomorrow. At any hour the truncation keeps the time between
     * midnight and noon of the next day.
     */
    private val hoursToTomorrowNoon =
        Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atTime(LocalTime.NOON)).toHours()

    private val backend = PivBackend(
        departures = listOf(
            PivBackend.Train("6601", "TGV INOUI", "TRAIN", "Lyon Part Dieu", inHours = 0),
            PivBackend.Train("6603", "TGV INOUI", "TRAIN", "Lyon Part Dieu", inHours = hoursToTomorrowNoon),
        )
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun trainsOfTomorrow_comeAfterATomorrowDateRow_andTheWidgetTakesTheFirstTrainsFilter() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        val useCase = GetPivDepartureUseCaseImp(NetworkPivServicesRepositoryImpl(context, backend.pivApi()))
        // withTimeout caps the wait for a success at 60 000 ms, and first skips any non-success
        // emission before it.
        val services = withTimeout(60_000) { useCase("87686006", "", "").first { it is GCResult.Success } }
            .let { (it as GCResult.Success).data }

        val items = toWidgetItemList(services, AndroidResources(context), isDeparture = true)

        // Exactly three rows: no date row precedes today's train, and only one comes before
        // tomorrow's.
        assertEquals(3, items.size)
        assertEquals("6601", (items[0] as IWidgetItemList.Piv).pivUi.trainNumber)
        assertTrue((items[1] as IWidgetItemList.Date).isTomorrow)
        assertEquals("6603", (items[2] as IWidgetItemList.Piv).pivUi.trainNumber)
        assertEquals((items[0] as IWidgetItemList.Piv).pivUi.filterType, extractFilterType(items))
        assertNull(extractFilterType(emptyList()))
    }
}
