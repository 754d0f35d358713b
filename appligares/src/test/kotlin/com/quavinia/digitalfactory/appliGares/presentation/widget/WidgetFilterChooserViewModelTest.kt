/*
 * Builds WidgetFilterChooserViewModel from real use cases and mappers over a PivBackend holding
 * both departures and arrivals. It asks the model for one station's services, then polls its
 * categories flow until that flow fills. The assertion checks the order and direction of each
 * category: one found in both lists gives BOTH, one found only among departures gives DEPARTURE.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToArrivalPivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToDeparturePivUi
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.DirectionAvailability
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooserViewModel
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivArrivalUseCaseImp
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivDepartureUseCaseImp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WidgetFilterChooserViewModelTest {

    /**
     * The TGV brand appears in both lists while the coach appears only among departures, which
     * yields BOTH then DEPARTURE below. No category here runs only on arrivals.
     */
    private val backend = PivBackend(
        departures = listOf(
            PivBackend.Train("6601", "TGV INOUI", "TRAIN", "Lyon Part Dieu"),
            PivBackend.Train("4512", "CAR", "BUS", "Melun"),
        ),
        arrivals = listOf(
            PivBackend.Train("6602", "TGV INOUI", "TRAIN", "Paris Gare de Lyon"),
        ),
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun categoriesOfTheStation_knowInWhichDirectionsTheyRun() {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val repository = NetworkPivServicesRepositoryImpl(context, backend.pivApi())
        val resources = AndroidResources(context)
        val model = WidgetFilterChooserViewModel(
            MaGareWidgetAnalytics(AnalyticsStatSender(prefs, context)),
            GetPivDepartureUseCaseImp(repository),
            GetPivArrivalUseCaseImp(repository),
            MapToDeparturePivUi(resources),
            MapToArrivalPivUi(resources),
        )

        // The model publishes its categories later rather than on return, so the state must be
        // polled.
        model.getDepartureAndArrivals("87686006")
        val end = System.currentTimeMillis() + 10000
        // The main looper is idled and the thread sleeps 20 ms between checks, giving up after 10
        // 000 ms. An empty list left at that point fails the two-element assertion.
        while (model.categories.value.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // main lines run both ways, coaches only leave
        assertEquals(
            listOf(DirectionAvailability.BOTH, DirectionAvailability.DEPARTURE),
            model.categories.value.map { it.direction }
        )
    }
}
