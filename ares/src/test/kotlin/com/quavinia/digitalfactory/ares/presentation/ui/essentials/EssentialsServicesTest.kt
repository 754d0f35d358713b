/*
 * Drives EssentialsServicesPresenter with Screen, a view that records what it is shown. The
 * presenter uses network repositories built from an AresBackend and a freshly deleted Realm. Each
 * test attaches the presenter for a station uic, idles the main looper and reads what Screen
 * recorded. A known station gives services with icons, station info and page content; an unknown
 * one gives a network error and no services. A tracked train gives its cancelled flag. One test
 * wraps the page-content repository so that every POI list is empty.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import android.app.Application
import com.quavinia.digitalfactory.ares.data.RealmDataModule
import com.quavinia.digitalfactory.ares.data.RealmMigrations
import com.quavinia.digitalfactory.ares.data.essentials.service.NetworkEssentialsServicesRepository
import com.quavinia.digitalfactory.ares.data.essentials.stationInformation.NetworkEssentialsPageContentRepository
import com.quavinia.digitalfactory.ares.data.piv.NetworkPivServicesRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.details.OrderDetailsRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.LocalStationDetailsRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.NetworkStationDetailsRepository
import com.quavinia.digitalfactory.ares.data.trackedTrain.TrackedTrainLocalRepository
import com.quavinia.digitalfactory.ares.domain.essentials.service.GetEssentialsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.GetEssentialsPageContentUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.GetCurrentOrderDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainService
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.presentation.AresBackend
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialServiceUi
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesPresenter
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.InfoStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The essentials screen's services, station info and page content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EssentialsServicesTest {

    /**
     * Rebuilt before each test so that tests share no server or token state.
     */
    private lateinit var backend: AresBackend

    @Before
    fun setUp() {
        backend = AresBackend()
        // Realm is initialised on the backend's context, so the backend is created first; the
        // local repositories used below read this default configuration.
        Realm.init(backend.context)
        val config = RealmConfiguration.Builder().name("engare.realm").schemaVersion(8)
            .migration(RealmMigrations(backend.context)).modules(RealmDataModule()).build()
        Realm.deleteRealm(config)
        Realm.setDefaultConfiguration(config)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Keeps the last value passed to each view method; null means the method was never called, and
     * loading ends false only if hideLoader came after showLoader.
     */
    private class Screen : EssentialsServicesPresenter.MvpView {
        var services: List<EssentialServiceUi>? = null
        var info: List<InfoStationUi>? = null
        var contents: List<MixedListAdapter.Item>? = null
        var loading = false
        var networkError = false
        var tracked: PivUi? = null
        override fun showEssentialsServices(essentialsServicesUi: List<EssentialServiceUi>) { services = essentialsServicesUi }
        override fun showInfo(info: List<InfoStationUi>) { this.info = info }
        override fun showLoader() { loading = true }
        override fun hideLoader() { loading = false }
        override fun showErrorNetwork() { networkError = true }
        override fun showEssentialsPageContent(contents: List<MixedListAdapter.Item>) { this.contents = contents }
        override fun showTrackedTrain(pivUi: PivUi) { tracked = pivUi }
    }

    /**
     * Only the page-content source can be swapped, and it defaults to the network one; the
     * order-details use case goes through authenticatedRetrofit, the others through the plain
     * retrofit.
     */
    private fun presenter(
        pageContent: EssentialsPageContentRepository =
            NetworkEssentialsPageContentRepository(backend.module.provideEssentialPageContentApi(backend.retrofit))
    ): EssentialsServicesPresenter {
        val m = backend.module
        val r = backend.retrofit
        // One TrackedTrainLocalRepository serves both the get and the unsave use case.
        val tracked = TrackedTrainLocalRepository()
        return EssentialsServicesPresenter(
            GetEssentialsServicesUseCase(NetworkEssentialsServicesRepository(m.provideEssentialsApi(r))),
            GetTrackedTrainUseCase(tracked),
            UnsaveTrackedTrainUseCase(tracked),
            GetCurrentOrderDetailsUseCase(OrderDetailsRepository(m.provideOrderDetailsApi(backend.authenticatedRetrofit))),
            GetStationDetailsNetworkUseCase(NetworkStationDetailsRepository(m.provideStationDetailsApi(r))),
            SaveStationDetailsUseCase(LocalStationDetailsRepository()),
            GetEssentialsPageContentUseCase(pageContent),
            GetFormattedHoursPoiUseCase(),
            GetActualTimePoiUseCase(),
            AndroidResources(backend.context)
        )
    }

    @Test
    fun attachingShowsTheStationsServicesInfoAndPageContent() {
        val screen = Screen()

        presenter().attach(screen, "87686006")
        // The trampoline schedulers finish the requests on this thread, and idling runs anything
        // posted to the main looper, so every show call has happened before the asserts.
        backend.idle()

        assertTrue(screen.services!!.isNotEmpty())
        // A resource id of 0 is never valid, so each service must carry a resolved icon.
        assertTrue(screen.services!!.all { it.iconResId != 0 })
        assertTrue(screen.contents!!.isNotEmpty())
        assertTrue(screen.info != null)
        // Both false: the loader was hidden again and no error was shown.
        assertFalse(screen.loading)
        assertFalse(screen.networkError)
    }

    @Test
    fun aPoiEntryWithoutPoisLeavesTheOtherContentsShown() {
        val network = NetworkEssentialsPageContentRepository(backend.module.provideEssentialPageContentApi(backend.retrofit))
        // Delegates to the network repository and uses copy to empty poiList on every entry,
        // leaving the rest of each entry as fetched.
        val withoutPois = object : EssentialsPageContentRepository {
            override fun getStationEssentialPageContent(stationUic: String) =
                network.getStationEssentialPageContent(stationUic).map { list -> list.map { it.copy(poiList = emptyList()) } }
        }
        val screen = Screen()

        presenter(withoutPois).attach(screen, "87686006")
        backend.idle()

        // Three contents remain for this station with every POI list empty, so entries without
        // POIs don't keep the others from showing.
        assertEquals(3, screen.contents!!.size)
    }

    @Test
    fun anUnknownStationShowsTheNetworkError() {
        val screen = Screen()

        // A uic the server doesn't know leads to a network error, and showEssentialsServices is
        // never called.
        presenter().attach(screen, "00000000")
        backend.idle()

        assertEquals(null, screen.services)
        assertTrue(screen.networkError)
    }

    @Test
    fun aTrackedTrainThatIsCancelledShowsCancelled() {
        // the user tracks 6821, cancelled, from the station's arrivals
        val uic = "87686006"
        val piv = NetworkPivServicesRepository(backend.module.providePivApi(backend.retrofit))
        // Picks train 6821 from the station's arrivals; first throws NoSuchElementException if the
        // server has no such train.
        val train = piv.getPivArrivalsServices(uic).blockingGet().first { it.trainNumber == "6821" }
        // Saved and awaited before attach, so the presenter finds it when it loads the tracked
        // train.
        TrackedTrainLocalRepository().saveTrackedTrain(TrackedTrainService(train.trainNumber, uic, train)).blockingAwait()
        val screen = Screen()

        presenter().attach(screen, uic)
        backend.idle()

        // A non-null tracked value means showTrackedTrain was called, and its PivUi must carry the
        // saved arrival's cancellation.
        assertTrue(screen.tracked!!.isTrainCancelled)
    }
}
