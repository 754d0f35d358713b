/*
 * Tests the train-details modal in two ways. PivDetailsModalViewModel loads a train from a local
 * PivBackend and tracks it through the real use cases into an in-memory store, and a composition
 * that contains a locomotive is rendered in a bare activity. The store keeps tracked trains in the
 * tracked map flow, keyed by station uic, so after saveTrackedTrain the test reads that map
 * directly. The details have to reach Success before tracking is exercised, and awaitUntil drains
 * the main looper while polling because the model's work completes there.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables.CompositionSectionContent
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.toCars
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.domain.piv.CompositionServices
import com.quavinia.digitalfactory.domain.piv.ElementServices
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCaseImp
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PivDetailsModalViewModelTest {

    /**
     * The backend knows a single departure, train 6601, the train whose details the test asks for.
     */
    private val backend = PivBackend(
        departures = listOf(PivBackend.Train("6601", "TGV INOUI", "TRAIN", "Lyon Part Dieu")),
    )

    /** Tracked trains by station uic, as the local store keeps them. */
    private val tracked = MutableStateFlow<Map<String, TrackedTrain>>(emptyMap())

    @After
    fun stop() = backend.stop()

    /**
     * The same polling loop as the other tests: up to 10 seconds with 20 ms sleeps, and it returns
     * without failing on timeout.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun trainDetails_areLoadedFromTheBackEnd_andTheTrainCanBeTracked() {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        // In-memory TrainTrackedLocalRepository over tracked. Saving replaces the entry for the
        // train's uic, so each station holds at most one tracked train.
        val store = object : TrainTrackedLocalRepository {
            override suspend fun saveTrackedTrain(train: TrackedTrain) {
                tracked.value = tracked.value + (train.uic to train)
            }
            // Snapshot flow: it does not follow later saves or deletes.
            override suspend fun getTrackedTrainFlow(uic: String) = MutableStateFlow(tracked.value[uic])
            override suspend fun deleteTrackedTrain(uic: String) {
                tracked.value = tracked.value - uic
            }
            override suspend fun getAllTrackedTrains() = tracked.value.values.toList()
            // Searches the entries of every station and gives the first train with that number, or
            // null if none has it.
            override suspend fun getTrackedTrainByNum(trainNum: String) =
                MutableStateFlow(tracked.value.values.firstOrNull { it.trainNumber == trainNum })
        }
        val model = PivDetailsModalViewModel(
            GetPivDetailsUseCaseImp(NetworkPivServicesRepositoryImpl(context, backend.pivApi())),
            SaveTrackedTrainUseCaseImp(store),
            RemoveTrackedTrainUseCaseImp(store),
            GetTrackedTrainUseCaseImp(store),
            AndroidResources(context),
            context.getSharedPreferences("test", Context.MODE_PRIVATE),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() =
                    MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
            },
        )

        // observePivDetails is a suspend function, hence runBlocking. Its true argument shows up
        // as isDeparture=true in the request checked below.
        runBlocking { model.observePivDetails("87686006", true, "6601", "") }
        awaitUntil { model.pivDetailsUiState.value is UiState.Success }
        val details = (model.pivDetailsUiState.value as UiState.Success).data
        assertEquals("6601", details.pivUi.trainNumber)
        // Checks the path by prefix, so any further query parameters do not matter.
        assertEquals(true, backend.requests.any { it.startsWith("/API/V3/PIV/TrainDetails?uic=87686006&trainNumber=6601&isDeparture=true") })

        // Both the actual and scheduled times are set one hour after now, a train that is still to
        // come.
        val now = LocalDateTime.now()
        model.saveTrackedTrain(
            uic = "87686006", trainNumber = "6601", trainType = "TGV INOUI", isDeparture = true,
            hallNumber = "1", isTrackActive = true, voieNumber = "K", delay = 0,
            actualTime = now.plusHours(1), scheduledTime = now.plusHours(1),
        )
        awaitUntil { tracked.value.isNotEmpty() }
        // The entry is keyed by the uic passed to saveTrackedTrain, the station, and not by the
        // train number.
        assertEquals("6601", tracked.value["87686006"]?.trainNumber)
    }

    @Test
    fun aCompositionWithALocomotive_isShownInTheDetails() {
        // cars 1 to 8 then a BB locomotive numbered 9 to 10, which has no car to draw
        val cars = CompositionServices(
            listOf(
                ElementServices(emptyList(), 0, "TER", 1, 1, 8, 1),
                ElementServices(emptyList(), 0, "BB", 1, 9, 10, 2),
            )
        ).toCars()
        // setup() takes the ComponentActivity through create, start and resume, so it can host the
        // composable with no view model.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent { CompositionSectionContent(cars) }

        val title = activity.getString(R.string.txt_title_composition)
        // The test passes once waitFor yields the composition title, meaning the section rendered
        // with the locomotive element in its input.
        assertEquals(title, Screen.waitFor { Screen.texts().firstOrNull { it == title } })
    }
}
