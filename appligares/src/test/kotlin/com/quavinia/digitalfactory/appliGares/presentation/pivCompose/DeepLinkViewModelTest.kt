/*
 * Tests how DeepLinkViewModel turns widget links into screen events and when it changes the
 * current station. Each test builds a fresh model through model(), whose current-station stub
 * writes into the shared current flow, so the assertions read that flow to see whether and when
 * the model saved a station. The first test expects a Pending event whose deferred the screen has
 * to complete before the station switches. The second expects a departed train to fall back to the
 * board and switch the station without waiting.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.DeepLinkViewModel
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.TrainNotificationUiEvent
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkViewModelTest {

    /** The current station: Paris Gare de Lyon until the model saves another. */
    private val current = MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))

    /**
     * Wires the model to stubs: the tracked-train lookup always gives a flow holding null, so no
     * tracked train is ever found, and analytics write to a private SharedPreferences file named
     * test.
     */
    private fun model(): DeepLinkViewModel {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        return DeepLinkViewModel(
            object : GetTrackedTrainUseCase {
                override suspend fun invoke(uic: String) = MutableStateFlow<TrackedTrain?>(null)
            },
            AnalyticsStatSender(prefs, context),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) {
                    // Keeps only the uic on the default station, so the tests compare uics and not
                    // names.
                    current.value = Station.initialValue.copy(uic = uic)
                }
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() = current
            },
        )
    }

    @Test
    fun widgetLinkToAnotherStation_isHeldUntilTheScreenTakesIt_thenSwitchesTheCurrentStation() = runBlocking {
        val model = model()

        val stationWay = PivStationWay("87723197", isDeparture = false)
        model.setPivAndCurrentStation(stationWay)
        // first() suspends until the model emits. The timeout turns a missing event into a failure
        // instead of a hang, and the cast fails if the event is not Pending.
        val event = withTimeout(60_000) { model.trainNotificationEventUi.first() } as TrainNotificationUiEvent.Pending

        assertEquals(TrainNotificationUiEvent.GoToPivStationWay(stationWay), event.trainNotificationUiEvent)
        // the station changes only once the screen has taken the request
        assertEquals("87686006", current.value.uic)
        // Completing the deferred acts as the screen taking the request, and the model should save
        // 87723197 only after that.
        event.actionDeferred.complete(Unit)
        // Waits on the flow instead of reading it once, because the save can land after complete()
        // returns.
        withTimeout(60_000) { current.first { it.uic == "87723197" } }
        // Ends the block with Unit so runBlocking returns Unit and the test method has the void
        // signature JUnit needs.
        Unit
    }

    @Test
    fun widgetLinkToADepartedTrain_opensTheBoardOfTheTrainsStation() = runBlocking {
        val model = model()

        // the train left an hour ago, so its details are gone and the board opens instead
        val departed = ZonedDateTime.now().minusHours(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        model.setPivDetailsAndCurrentStation(
            PivDetailsState("87723197", "Lyon Part Dieu", "6601", "TGV INOUI", "Marseille", departed, true, AnnotatedString("TGV INOUI"))
        )

        // No acknowledgment is needed here: the first event is GoToPiv itself, and the station is
        // already the train's station when it arrives.
        assertEquals(TrainNotificationUiEvent.GoToPiv, withTimeout(10_000) { model.trainNotificationEventUi.first() })
        assertEquals("87723197", current.value.uic)
        Unit
    }
}
