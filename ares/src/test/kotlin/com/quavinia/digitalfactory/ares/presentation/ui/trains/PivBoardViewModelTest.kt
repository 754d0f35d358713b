/*
 * Checks the departures, arrivals and filtered board view models against the local BackendServer,
 * wired through NetworkModule's providers into GetPivServicesUseCase. Each test calls
 * getPivServices, idles the main looper and then reads the view model's LiveData: rows, filters,
 * loader and error state. The last test swaps in an in-memory repository whose answers the test
 * releases by hand. This checks which of two overlapping loads ends up on the board.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.piv.NetworkPivServicesRepository
import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDeparturesViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PivBoardViewModelTest {

    private lateinit var server: BackendServer
    /**
     * The station uic the server has a board for; the error test passes a different one.
     */
    private val uic = "87686006"

    @Before
    fun setUp() {
        GCSchedulers.init(io = Schedulers.trampoline(), ui = Schedulers.trampoline())
        server = BackendServer.forAres().start(0)
        System.setProperty(BASE_URL_PROPERTY, server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty(BASE_URL_PROPERTY)
        server.stop()
    }

    /**
     * Each call builds a fresh client, API and use case, so the view models in one test share no
     * network objects.
     */
    private fun useCase(): GetPivServicesUseCase {
        val context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        val config = module.provideNetworkConfig()
        val client = module.provideHttpClient(module.provideHttpCache(context), config)
        val api = module.providePivApi(module.provideRetrofit(config, Gson(), client))
        return GetPivServicesUseCase(NetworkPivServicesRepository(api))
    }

    @Test
    fun departuresBoardIsBuiltFromTheServerWithItsFilters() {
        val viewModel = PivDeparturesViewModel(useCase(), AndroidResources(RuntimeEnvironment.getApplication()))

        // "all" asks for the whole board rather than a single type.
        viewModel.getPivServices(uic, "all", false)
        shadowOf(Looper.getMainLooper()).idle()

        val rows = viewModel.observePivDeparturesData().value
        assertNotNull(rows)
        // The rows mix several item types; only the PivUi items are trains.
        val trains = rows!!.filterIsInstance<PivUi>()
        assertTrue(trains.isNotEmpty())
        assertTrue(trains.all { it.isDeparture })
        // every section of the board has a filter, and the list opens with the first section's header
        val filters = viewModel.observePivFilteredList().value!!
        assertTrue(filters.isNotEmpty())
        assertEquals(filters.map { it.tag }, rows.filterIsInstance<FilterItemUI>().map { it.tag })
        // Once the load is over, the loader must have been set back to false.
        assertEquals(false, viewModel.observePivDeparturesLoader().value)
    }

    @Test
    fun anUnknownStationGivesTheErrorStateAndStopsTheLoader() {
        val viewModel = PivArrivalsViewModel(useCase(), AndroidResources(RuntimeEnvironment.getApplication()))

        viewModel.getPivServices("00000000", "all", false)
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(viewModel.observePivArrivalsError().value)
        // The !! makes a loader that was never set fail the test with an exception rather than
        // pass.
        assertFalse(viewModel.observePivArrivalsLoader().value!!)
    }

    @Test
    fun aFilteredBoardShowsOnlyThatTypeInFullWithoutSeeMore() {
        val resources = AndroidResources(RuntimeEnvironment.getApplication())
        val board = PivDeparturesViewModel(useCase(), resources)
        board.getPivServices(uic, "all", false)
        shadowOf(Looper.getMainLooper()).idle()
        // The whole board's first filter supplies a tag that the board built from the server's own
        // trains.
        val tag = board.observePivFilteredList().value!!.first().tag

        val filtered = FilterDetailsViewModel(useCase(), resources)
        // FilterDetailsViewModel takes that tag where the whole board took "all".
        filtered.getPivServices(uic, tag, true, false)
        shadowOf(Looper.getMainLooper()).idle()

        val rows = filtered.observePivData().value!!
        assertEquals(listOf(tag), rows.filterIsInstance<FilterItemUI>().map { it.tag })
        // With a single type the list is shown in full, so no see-more row may appear.
        assertTrue(rows.none { it is SeeMoreItemUI })
        assertTrue(rows.filterIsInstance<PivUi>().isNotEmpty())
    }

    @Test
    fun aLateAnswerToTheWholeBoardDoesNotReplaceTheTypeChosenSince() {
        val resources = AndroidResources(RuntimeEnvironment.getApplication())
        // The answer is fetched once here and fed to both loads below, so the tag is the only
        // difference between them.
        val departures = useCase().execute(uic, false).blockingGet()
        // The second member of generateMixedAdapter's result is the filter list; its first tag is
        // the one chosen by the second load.
        val tag = generateMixedAdapter(departures.map { it.toPivUiDeparture(resources) }, resources = resources).second.first().tag
        // each load waits for its answer, so the two loads overlap
        val answers = mutableListOf<SingleSubject<List<PivServices>>>()
        // Each departures call records a new unanswered SingleSubject. answers[0] therefore
        // belongs to the "all" load and answers[1] to the tag load, provided each load calls the
        // repository once, when getPivServices is called. The other methods throw, so any use of
        // them fails the test.
        val board = PivDeparturesViewModel(GetPivServicesUseCase(object : PivServicesRepository {
            override fun getPivDeparturesServices(stationUic: String) = SingleSubject.create<List<PivServices>>().also { answers += it }
            override fun getPivArrivalsServices(stationUic: String) = error("departures only")
            override fun getPivDetails(stationUic: String, trainRef: String, isDeparture: Boolean) = error("departures only")
            override fun getTrainPiv(stationUic: String, isDeparture: Boolean, trainRef: String) = error("departures only")
        }), resources)

        board.getPivServices(uic, "all", false)
        board.getPivServices(uic, tag, false)
        // The tag load is answered first and the whole board's answer arrives last, which is the
        // overlap this test covers.
        answers[1].onSuccess(departures)
        answers[0].onSuccess(departures)
        shadowOf(Looper.getMainLooper()).idle()

        // Only the chosen tag's header may remain on the board.
        assertEquals(listOf(tag), board.observePivDeparturesData().value!!.filterIsInstance<FilterItemUI>().map { it.tag })
    }
}
