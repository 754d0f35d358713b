/*
 * Runs PoiViewModel and PoiDetailsViewModel under Robolectric against a BackendServer started for
 * each test. A fixed current station supplies the station details. One test waits for the POIs to
 * be grouped into categories, then for a search to narrow them to one card. Another opens the
 * details of one POI from the same loaded data. The last test calls poiInfoStatusOpening directly
 * with an entry that has blank hours. awaitState is the shared polling helper, because the view
 * models publish their results through the main looper.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import android.app.Application
import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CategoriesViewState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.data.di.NetworkModule
import com.quavinia.digitalfactory.data.station.network.API_URL_PROPERTY
import com.quavinia.digitalfactory.data.stationdetails.remote.StationDetailsRemoteRepositoryImpl
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCaseImpl
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.poiInfoStatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The station's POIs from StationByUic grouped into categories by PoiViewModel, then
 * narrowed by a typed search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiViewModelTest {

    /**
     * Robolectric's Application, used for the HTTP cache, the preferences and both view models.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance has its own server, which tearDown stops.
     */
    private val server = BackendServer.forAppliGares().start(0)

    @Before
    fun setUp() {
        // The property is set in setUp, before any test builds its network objects.
        System.setProperty(API_URL_PROPERTY, server.url())
        PivBackend.online(context)
    }

    @After
    fun tearDown() {
        System.clearProperty(API_URL_PROPERTY)
        server.stop()
    }

    /**
     * This polls until done accepts the current state or 10 s pass. Each round idles the main
     * looper and sleeps 20 ms. It returns the last state either way, so callers must assert on the
     * result.
     */
    private fun awaitState(model: PoiViewModel, done: (CategoriesViewState) -> Boolean): CategoriesViewState {
        val end = System.currentTimeMillis() + 10000
        while (!done(model.poiCardsViewState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.poiCardsViewState.value
    }

    /**
     * One object serves both view models. Its flow always holds uic 87686006 named Paris Gare de
     * Lyon, and its save and init do nothing.
     */
    private val currentStation = object : GetCurrentStationUseCase {
        override fun saveCurrentStation(uic: String) = Unit
        override suspend fun init() = Unit
        override suspend fun getCurrentStationFlow() =
            MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
    }

    /**
     * The tests call no load method before awaiting, so they rely on the view model starting its
     * load once it has been built.
     */
    private fun poiViewModel(): PoiViewModel {
        val config = NetworkModule.provideNetworkConfig("PROD")
        val client = NetworkModule.provideDefaultHttpClient(NetworkModule.provideHttpCache(context), config)
        val api = NetworkModule.provideStationDetailsApi(
            NetworkModule.provideRetrofit(config, NetworkModule.provideGson(), client)
        )
        // Preferences are looked up by the name "test", so the details test gets the same store
        // here and at its own lookup.
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        return PoiViewModel(
            GetStationDetailsUseCaseImpl(StationDetailsRemoteRepositoryImpl(context, api)),
            AnalyticsStatSender(prefs, context),
            context,
            currentStation,
        )
    }

    @Test
    fun stationPois_areGroupedByCategory_andNarrowedBySearch() {
        val model = poiViewModel()

        val loaded = awaitState(model) { !it.isLoading && it.poiList.isNotEmpty() }
        assertFalse(loaded.isError)
        // Intersecting first means other categories may also be present, and only these three are
        // required.
        assertEquals(setOf("Services", "Restauration", "Transports"), loaded.poiList.keys.intersect(setOf("Services", "Restauration", "Transports")))

        model.searchPoi("Café")
        // This waits until exactly one card is left across all categories after the search.
        val searched = awaitState(model) { state -> state.poiList.values.flatten().size == 1 }
        // single() throws unless exactly one card remains, and the cast throws if that card is not
        // a CardPoi.
        val card = searched.poiList.values.flatten().single() as CardComponent.CardPoi
        assertEquals("Café Hall 1", card.pointInterestUi.nom)
    }

    /** The details of one POI (name, call button, services, opening status) from the same station data, on a station without map. */
    @Test
    fun poiDetails_showNamePhoneAndServices() {
        val list = poiViewModel()
        // The list must be loaded first, because its stationDetailsUi value is what the details
        // view model reads.
        awaitState(list) { !it.isLoading && it.poiList.isNotEmpty() }
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        // It is built with the same preferences and current station as the list, and the third
        // argument is null.
        val details = PoiDetailsViewModel(
            AnalyticsStatSender(prefs, context), context as Application, null, prefs,
            object : LogSfEventUseCase {
                // The flow emits nothing and completes, so no event result ever arrives.
                override suspend fun invoke(event: SalesForceEvent, key: String) = emptyFlow<Result<Boolean>>()
            },
            currentStation,
        )

        details.getPoiDetails(list.stationDetailsUi.value, "pgl-1")

        // The state is read straight after the call with no waiting, so getPoiDetails must have
        // set Success by the time it returns.
        val poi = (details.uiStateDetailPoi.value as UiState.Success).data
        assertEquals("Point Information", poi.poiName)
        assertTrue(poi.buttons.any { it.icon == R.drawable.ic_call })
        // The order is checked as well as the names.
        assertEquals(listOf("Accueil", "Objets trouvés"), poi.goodToKnowUIList.map { it.name })
        // open every day 06:00-22:00: never "closed today", whatever the hour
        assertTrue(poi.infoUtils.poiInfoStatusOpening.status !in setOf(StatusOpening.CLOSED_TODAY, StatusOpening.UNAVAILABLE))
    }

    /** A POI listed as open today whose hours came without a start or end shows no hours, instead of failing. */
    @Test
    fun poiOpenTodayWithoutHours_isUnavailable() {
        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, the same numbering the
        // OpeningTimeUi days use.
        val today = LocalDate.now().dayOfWeek.value
        // The single entry is open today with empty start and end times, and it must map to
        // UNAVAILABLE without throwing.
        val status = poiInfoStatusOpening(listOf(OpeningTimeUi(true, today, false, "", "", "")))
        assertEquals(StatusOpening.UNAVAILABLE, status.status)
    }
}
