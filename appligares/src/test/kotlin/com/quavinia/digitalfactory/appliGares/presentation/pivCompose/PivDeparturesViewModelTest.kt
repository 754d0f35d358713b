/*
 * Tests PivDeparturesViewModel against a local PivBackend serving two departures from Paris Gare
 * de Lyon, with the real use cases, mapper and network repository around the view model.
 * viewModel() wires the model and replaces the favourite-destination storage with an in-memory
 * map, so the tests read favourites directly to check what was saved or removed. The model
 * finishes its work on the main looper, so awaitUntil drains that looper in a polling loop before
 * each check. The After hook stops the backend, and JUnit builds a new backend for each test.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToDeparturePivUi
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivDepartureUseCaseImp
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository
import com.quavinia.digitalfactory.domain.piv.favouritedestination.remove.RemoveFavouriteDestinationUseCaseImp
import com.quavinia.digitalfactory.domain.piv.favouritedestination.save.SaveFavouriteDestinationUseCaseImp
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PivDeparturesViewModelTest {

    /**
     * Two trains of different categories, TRAIN and BUS, so the board has one main line and
     * something left for the filters.
     */
    private val backend = PivBackend(
        departures = listOf(
            PivBackend.Train("6601", "TGV INOUI", "TRAIN", "Lyon Part Dieu"),
            PivBackend.Train("4512", "CAR", "BUS", "Melun"),
        )
    )

    /** Favourites as the repository holds them, keyed by departure then destination uic. */
    private val favourites = mutableMapOf<Pair<String, String>, FavouriteDestination>()

    @After
    fun stop() = backend.stop()

    private fun viewModel(): PivDeparturesViewModel {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val pivApi = backend.pivApi()
        val repository = object : FavouriteDestinationLocalRepository {
            override suspend fun saveFavouriteDestination(favouriteDestination: FavouriteDestination) {
                favourites[favouriteDestination.stationUic to favouriteDestination.destinationUic] = favouriteDestination
            }

            override suspend fun removeFavouriteDestination(stationUic: String, destinationUic: String) {
                favourites.remove(stationUic to destinationUic)
            }

            // Returns a snapshot: the flow holds the favourites present at call time and does not
            // follow later changes to the map.
            override suspend fun getAllFavouriteDestination(stationUic: String): Flow<List<FavouriteDestination>> =
                MutableStateFlow(favourites.values.filter { it.stationUic == stationUic })

            // Also a snapshot, holding null when no favourite is stored for that station and
            // destination pair.
            override suspend fun getFavoriteDestination(stationUic: String, destinationUic: String) =
                MutableStateFlow(favourites[stationUic to destinationUic])
        }
        return PivDeparturesViewModel(
            getPivServicesUseCase = GetPivDepartureUseCaseImp(NetworkPivServicesRepositoryImpl(context, pivApi)),
            mapToPivUi = MapToDeparturePivUi(AndroidResources(context)),
            sharedPreferences = prefs,
            analyticsStatSender = AnalyticsStatSender(prefs, context),
            androidResources = AndroidResources(context),
            saveFavouriteDestinationUseCase = SaveFavouriteDestinationUseCaseImp(repository),
            removeFavouriteDestinationUseCase = RemoveFavouriteDestinationUseCaseImp(repository),
            getCurrentStationUseCase = object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                // Each call makes a new flow that always holds Paris Gare de Lyon, so departures
                // are requested for 87686006.
                override suspend fun getCurrentStationFlow() = MutableStateFlow(
                    Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon")
                )
            },
        )
    }

    /**
     * Polls for up to 10 seconds, running the queued main-looper tasks and sleeping 20 ms between
     * checks. On timeout it returns without failing, so the assertion that follows reports the
     * failure.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun departuresOfTheCurrentStation_showMainLinesFirst_thenAllWithTheAllFilter() {
        val model = viewModel()

        awaitUntil { model.uiState.value is UiState.Success }

        // The first request carries the current station uic, with empty destination and date
        // parameters.
        assertEquals("/API/PIV/Departures/87686006?uicDestination=&departureDateTime=", backend.requests.first())
        // the board opens on main-line trains ("gl") when there are some
        val mainLines = (model.uiState.value as UiState.Success).data.filterIsInstance<PivUi>()
        assertEquals(listOf("6601"), mainLines.map { it.trainNumber })
        assertTrue(mainLines.all { it.isDeparture })
        // two categories, so the filters are "all" plus one per category
        assertEquals(3, model.state.value.listOfFilters.size)

        // uiState is read right after filtersClick with no waiting, so the test expects the 'all'
        // filter to apply at once and show both trains in backend order.
        model.filtersClick(RuntimeEnvironment.getApplication().getString(R.string.category_all))
        val all = (model.uiState.value as UiState.Success).data.filterIsInstance<PivUi>()
        assertEquals(listOf("6601", "4512"), all.map { it.trainNumber })
    }

    @Test
    fun favouriteDestination_isSavedForTheCurrentStationThenRemoved() {
        val model = viewModel()
        // Waits until the current station is collected, because the favourite is saved under that
        // station.
        awaitUntil { model.currentStation.value.uic == "87686006" }

        // The expected key pairs the current station 87686006 with the destination uic 87723197.
        model.saveFavouriteDestination("Lyon Part Dieu", "87723197", true)
        awaitUntil { favourites.isNotEmpty() }
        assertEquals("Lyon Part Dieu", favourites["87686006" to "87723197"]?.destinationName)

        // Only the destination uic is passed, so the station part of the key has to come from the
        // model's current station.
        model.removeFavouriteDestination("87723197")
        awaitUntil { favourites.isEmpty() }
        // awaitUntil does not fail on timeout, so this assertion is what confirms the removal.
        assertTrue(favourites.isEmpty())
    }
}
