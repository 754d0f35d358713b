/*
 * Runs the station wallet under Robolectric against a BackendServer started for each test, and
 * also checks two pieces of mapping with no server call. The first test builds the real network
 * stack, gives WalletViewModel a current station that never changes, and polls until its state is
 * Success. It then checks the wallet's cards, their sections and the "Ma gare +" deep link. The
 * other two tests check that station JSON with no points of interest still maps, and how the
 * weekly hours list is generated. setUp and tearDown set and clear API_URL_PROPERTY around each
 * test, so no url outlives its server.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.app.Application
import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.SectionContentType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaDateSate
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.openingTime.generate
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.data.di.NetworkModule
import com.quavinia.digitalfactory.data.station.network.API_URL_PROPERTY
import com.quavinia.digitalfactory.data.stationdetails.remote.StationDetailJson
import com.quavinia.digitalfactory.data.stationdetails.remote.StationDetailsRemoteRepositoryImpl
import com.quavinia.digitalfactory.data.stationdetails.remote.toStationDetails
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCaseImpl
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
 * The station wallet of the current station, from StationByUic, as WalletScreen
 * shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletViewModelTest {

    /**
     * Robolectric's Application, which backs the HTTP cache and the remote repository.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own started
     * server, which tearDown stops.
     */
    private val server = BackendServer.forAppliGares().start(0)

    @Before
    fun setUp() {
        // This is set in setUp, before any test body builds its network objects, so anything
        // reading API_URL_PROPERTY at that point gets this server's url.
        System.setProperty(API_URL_PROPERTY, server.url())
        PivBackend.online(context)
    }

    @After
    fun tearDown() {
        // The property is cleared so that a later test class does not pick up the url of a server
        // that has stopped.
        System.clearProperty(API_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun theWalletOfTheCurrentStation_listsItsCardsWithTheirSections() {
        val config = NetworkModule.provideNetworkConfig("PROD")
        val client = NetworkModule.provideDefaultHttpClient(NetworkModule.provideHttpCache(context), config)
        val api = NetworkModule.provideStationDetailsApi(
            NetworkModule.provideRetrofit(config, NetworkModule.provideGson(), client)
        )
        // The view model gets the real use case and repository over the api, plus an inline
        // current-station use case whose save and init do nothing.
        val model = WalletViewModel(
            GetStationDetailsUseCaseImpl(StationDetailsRemoteRepositoryImpl(context, api)),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                // Each call returns a new MutableStateFlow holding Station.initialValue with only
                // uic and name replaced.
                override suspend fun getCurrentStationFlow() =
                    MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
            },
        )

        // This only starts the load, and the result arrives later on the main looper.
        model.getStationDetails()
        // The deadline is 10000 ms from now.
        val end = System.currentTimeMillis() + 10000
        // The loop stops on Success or when time runs out. Each round idles the main looper so
        // that posted work runs, then sleeps 20 ms. After a timeout the cast below throws, and the
        // test fails.
        while (model.uiStateStationDetails.value !is UiState.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The cast throws unless the state is Success, whether the load ended in another state or
        // never finished.
        val wallet = (model.uiStateStationDetails.value as UiState.Success<StationDetailsUi>).data.wallet
        // first throws NoSuchElementException when no card has this exact title, so a renamed card
        // fails here and not in a later assert.
        val practical = wallet.first { it.title == "Infos pratiques" }
        // Lists are compared for exact equality, so a missing section, an extra one or a change of
        // order all fail.
        assertEquals(
            listOf(
                SectionContentType.ADDRESS_STATION,
                SectionContentType.OPENING_TIME_STATION,
                SectionContentType.FEEDBACK_STATION,
                SectionContentType.STATION_EQUIPMENT
            ),
            practical.content.sections.map { it.contentType }
        )
        // the station block shows the station's address and its opening hours today
        val station = practical.content.sections.first().stationInfo
        assertEquals("Place Louis-Armand, 75012 Paris", station.address)
        // Only UNAVAILABLE is ruled out, so the assertion holds whether the station is open or
        // closed at the hour the test runs.
        assertNotEquals(StatusOpening.UNAVAILABLE, station.poiInfoStatusOpening.status)
        // the cultural agenda lists the event to come with its dates, not the one over
        val event = wallet.first { it.title == "Agenda" }.content.sections.single().agendaList.single()
        // single() throws if the Agenda card has more than one section or more than one event in
        // its list.
        assertEquals("Piano en gare", event.title)
        assertEquals(AgendaDateSate.SHOW_BOTH_DATE, event.agendaDate.agendaDateSate)
        val services = wallet.first { it.title == "Services et commerces" }
        assertTrue(services.content.sections.all { it.contentType == SectionContentType.POI && it.poiList.isNotEmpty() })
        // The station has no "Ma gare +" card, so no deep link can open one.
        assertNull(model.getMaGarePlus())
    }

    /** The details of a station that has no points of interest still load. */
    @Test
    fun aStationWithoutPointsOfInterest_loadsWithNone() {
        // Only the UIC and Nom keys are present, so every other field is left as Gson leaves an
        // absent key.
        val json = NetworkModule.provideGson().fromJson("""{"UIC":"87713040","Nom":"Dijon Ville"}""", StationDetailJson::class.java)

        val details = json.toStationDetails()

        assertEquals("Dijon Ville", details.name)
        // The mapping must give an empty point-of-interest list here rather than fail.
        assertTrue(details.pointInterest.isEmpty())
    }

    /** The week of hours of a station open on weekdays only, as its hours card lists it. */
    @Test
    fun aStationOpenOnWeekdaysOnly_listsItsWeekendWithoutHours() {
        // Five entries cover days 1 to 5, each from 06:00 to 22:00, and no entry is given for days
        // 6 and 7.
        val weekdays = (1..5).map { day -> OpeningTimeUi(true, day, false, "06:00", "22:00", "") }

        // The second argument is the holiday note and the third is the text used for a day with no
        // hours.
        val week = generate(weekdays, "Horaires différents les jours fériés", "Horaires indisponibles")

        // The days are sorted before comparing, so only the set of seven days is checked and not
        // the order generate returns them in.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), week.map { it.day }.sorted())
        // Start and end are expected joined as "06:00 - 22:00", as a single entry.
        assertEquals(listOf("06:00 - 22:00"), week.first { it.day == 1 }.hours)
        assertEquals(listOf("Horaires indisponibles"), week.first { it.day == 6 }.hours)
        assertEquals(listOf("Horaires indisponibles"), week.first { it.day == 7 }.hours)
    }
}
