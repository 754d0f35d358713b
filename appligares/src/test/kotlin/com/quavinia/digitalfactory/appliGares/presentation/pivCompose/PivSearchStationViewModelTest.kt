/*
 * Tests PivSearchStationViewModel with three served stations from a local PivBackend and a
 * favourites store that reports Dijon Ville for whatever station is asked. The test starts both
 * the stop list load and the favourites load, then waits for a favourite list that holds all three
 * stations. A text change then switches the state to search results. awaitUntil drains the main
 * looper while polling, because the loads finish there.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import android.os.Looper
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.DisplayType
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivSearchStationViewModel
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository
import com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination.GetAllFavouriteDestinationUseCaseImp
import com.quavinia.digitalfactory.domain.piv.search.GetPivStopsUseCaseImp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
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
class PivSearchStationViewModelTest {

    /**
     * No departures are needed: only the served stations feed the search.
     */
    private val backend = PivBackend(
        departures = emptyList(),
        servedStations = mapOf(
            "87723197" to "Lyon Part Dieu",
            "87726000" to "Saint-Étienne Châteaucreux",
            "87713040" to "Dijon Ville",
        ),
    )

    @After
    fun stop() = backend.stop()

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun servedStations_showFavouritesFirst_thenSearchIgnoringAccents() {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        val favourites = object : FavouriteDestinationLocalRepository {
            // flowOf with a single list, so the favourites never change during the test.
            override suspend fun getAllFavouriteDestination(stationUic: String) =
                flowOf(listOf(FavouriteDestination(stationUic, "Dijon Ville", "87713040", true)))
            override suspend fun saveFavouriteDestination(favouriteDestination: FavouriteDestination) = Unit
            override suspend fun removeFavouriteDestination(stationUic: String, destinationUic: String) = Unit
            override suspend fun getFavoriteDestination(stationUic: String, destinationUic: String) =
                MutableStateFlow<FavouriteDestination?>(null)
        }
        val model = PivSearchStationViewModel(
            GetPivStopsUseCaseImp(NetworkPivServicesRepositoryImpl(context, backend.pivApi())),
            GetAllFavouriteDestinationUseCaseImp(favourites),
        )

        model.getAllStops("87686006")
        model.getFavouriteSectionItems("87686006")
        // Waits for the favourite display and for all three served stations together, and then
        // checks that only Dijon Ville is flagged as a favourite.
        awaitUntil { model.state.value.displayType == DisplayType.FAVORITE_LIST && model.state.value.stations.size == 3 }
        assertEquals(listOf("Dijon Ville"), model.state.value.stations.filter { it.isFavorite }.map { it.stationName })

        // The lower-case text without the accent must still find Saint-Étienne Châteaucreux, and
        // only that station.
        model.onTextChanged("etienne")
        awaitUntil { model.state.value.displayType == DisplayType.SEARCH_LIST }
        assertEquals(listOf("Saint-Étienne Châteaucreux"), model.state.value.stations.map { it.stationName })
    }
}
