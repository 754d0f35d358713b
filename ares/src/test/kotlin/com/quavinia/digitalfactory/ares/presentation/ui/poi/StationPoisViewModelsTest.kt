/*
 * Checks that station details fetched over HTTP from a local BackendServer and saved into a
 * freshly emptied Realm are what the POI view models later read. The setup points
 * BASE_URL_PROPERTY at the server and builds the Retrofit stack from NetworkModule by hand. It
 * then blocks on the network use case and saves the result, so every test starts with exactly one
 * stored station. Work runs on trampoline schedulers, and each test drains the main Looper with
 * idle() before reading LiveData.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poi

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.RealmDataModule
import com.quavinia.digitalfactory.ares.data.RealmMigrations
import com.quavinia.digitalfactory.ares.data.poiDetails.PoiDetailsRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.LocalStationDetailsRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.NetworkStationDetailsRepository
import com.quavinia.digitalfactory.ares.domain.levelPoi.GetPoisByNameUseCase
import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.IPoiCategoryContract
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiViewModelImpl
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.ISearchPoiContract
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.POISearchViewModel
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The station details come from the stand-in back end into the app's Realm,
 * as the station hub loads them, and the discover / POI view models read them from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationPoisViewModelsTest {

    /**
     * Started again in each setup on a port the system picks, so its url is only known after
     * start.
     */
    private lateinit var server: BackendServer
    /**
     * The station whose details the setup loads and saves; every test queries Realm by it.
     */
    private val uic = "87686006"

    @Before
    fun loadStationDetails() {
        // Trampoline runs scheduled work on the calling thread, so it has to be set before any use
        // case subscribes, or blockingGet and the view models would finish on other threads.
        GCSchedulers.init(io = Schedulers.trampoline(), ui = Schedulers.trampoline())
        // The url is set as a system property before the network stack below is built, so that
        // order matters.
        server = BackendServer.forAres().start(0)
        System.setProperty(BASE_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        // The app's migration and Realm module are used with schema version 8 for this named file.
        val config = RealmConfiguration.Builder().name("engare.realm").schemaVersion(8)
            .migration(RealmMigrations(context)).modules(RealmDataModule()).build()
        // Deleting before making it the default drops rows left by an earlier test, so each test
        // sees only the station saved below.
        Realm.deleteRealm(config)
        Realm.setDefaultConfiguration(config)

        // The chain is wired in dependency order: the cache needs the context, the client needs
        // the cache and network config, and Retrofit needs the config, Gson and the client.
        val module = NetworkModule()
        val network = module.provideNetworkConfig()
        val client = module.provideHttpClient(module.provideHttpCache(context), network)
        val api = module.provideStationDetailsApi(module.provideRetrofit(network, Gson(), client))
        // blockingGet waits for the HTTP response and throws if the request fails, so a broken
        // server fails the setup before any test runs.
        val details = GetStationDetailsNetworkUseCase(NetworkStationDetailsRepository(api)).execute(uic).blockingGet()
        // Saved through the same local repository type that the view models' use cases read from.
        SaveStationDetailsUseCase(LocalStationDetailsRepository()).execute(details)
    }

    @After
    fun tearDown() {
        // Clears the url and stops the server, so the next test's setup starts a new server and
        // sets its own url.
        System.clearProperty(BASE_URL_PROPERTY)
        server.stop()
    }

    /**
     * Runs every task queued on the main Looper, so values the view models post are set before the
     * assertions read them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aMomentListsItsPoisWithTheirCount() {
        val viewModel = MomentPoiViewModel(GetMomentUseCase(LocalStationDetailsRepository()))

        // The moment asked for with 2 is expected to be the Transports group, holding two POIs
        // counted once each.
        viewModel.getMoment(uic, 2)
        idle()

        val moment = viewModel.observeMoment().value!!
        assertEquals(2, moment.poiCounts)
        assertEquals("Transports", moment.categoryGroupName)
        assertEquals(setOf("Métro ligne 1", "Bus 24"), moment.poiList.map { it.name }.toSet())
        assertEquals(listOf(1, 1), moment.poiList.map { it.nbPoi })
    }

    @Test
    fun aStationNotStoredGivesNoMomentRatherThanAnError() {
        // For a UIC absent from Realm, the use case's stream still emits exactly one value and no
        // error.
        GetMomentUseCase(LocalStationDetailsRepository()).execute("87000000", 2).test().assertNoErrors().assertValueCount(1)
    }

    @Test
    fun poisAreFoundByNameAndByTypedText() {
        // An exact name lookup for "Bus 24" yields only the POI with id PGL-4.
        val byName = LevelPoiViewModel(GetPoisByNameUseCase(PoiDetailsRepository()))
        byName.getListPoiByName("Bus 24", uic)
        idle()
        assertEquals(listOf("PGL-4"), byName.observeListOfPoi().value!!.map { it.id })

        val search = POISearchViewModel(GetFilteredPoiUseCase(), GetStationDetailsLocalUseCase(LocalStationDetailsRepository()))
        // Loading the station's POIs must come first: the text search below filters what this call
        // loaded.
        search.getAllPoiByUic(uic)
        idle()
        // the categories offered are the station's POI groups
        assertEquals(listOf("Services", "Restauration", "Transports"), search.observeCategoriesByStationState().value!!.take(3))
        // The result map is keyed by POI name; the text "caf" is expected to match only "Café Hall
        // 1".
        search.getLisofPoiBy("caf")
        idle()
        val found = search.observePoiSearchState().value as ISearchPoiContract.PoiSearchState
        assertEquals(listOf("Café Hall 1"), found.poiList.keys.toList())
    }

    @Test
    fun aPoiToNavigateToIsSearchedAmongTheStationsPois() {
        // A private preferences file named "Gares" is handed to the view model.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Gares", Context.MODE_PRIVATE)
        val viewModel = SearchByPoiViewModelImpl(GetStationDetailsLocalUseCase(LocalStationDetailsRepository()), GetFilteredPoiUseCase(), prefs)

        // Here getLisofPoiBy takes the UIC and loads the station's POIs, which searchByPoi then
        // filters.
        viewModel.getLisofPoiBy(uic)
        idle()
        viewModel.searchByPoi("métro")
        idle()

        assertEquals(listOf("Métro ligne 1"), viewModel.observePoiSearch().value!!.keys.toList())
        // a single letter does not search
        viewModel.searchByPoi("m")
        idle()
        // A one-letter search replaces the earlier match with an empty map rather than leaving it
        // in place.
        assertEquals(emptyMap<String, Any>(), viewModel.observePoiSearch().value)
    }

    @Test
    fun aCategoryListsItsGroupOrTheNamedPois() {
        val viewModel = PoiByCategoryViewModel(GetStationDetailsLocalUseCase(LocalStationDetailsRepository()))

        // With true and no ids, the category string is matched as a POI group name.
        viewModel.getPoiByCategory(uic, "Transports", true, arrayListOf())
        idle()
        val byGroup = viewModel.observePoiByCategoryState().value as IPoiCategoryContract.GetPoiByCategoryState
        assertEquals(setOf("Métro ligne 1", "Bus 24"), byGroup.poi.keys)

        // the search screen's categories name the parent category code
        viewModel.getPoiByCategory(uic, Constants.CATEGORY_RESTO, true, arrayListOf())
        idle()
        val byCode = viewModel.observePoiByCategoryState().value as IPoiCategoryContract.GetPoiByCategoryState
        assertEquals(setOf("Café Hall 1", "Le Train Bleu"), byCode.poi.keys)

        // an essential service names its POIs by id, whatever their group
        viewModel.getPoiByCategory(uic, "Consignes", false, arrayListOf("PGL-4"))
        idle()
        val byIds = viewModel.observePoiByCategoryState().value as IPoiCategoryContract.GetPoiByCategoryState
        assertEquals(listOf("Bus 24"), byIds.poi.keys.toList())
    }
}
