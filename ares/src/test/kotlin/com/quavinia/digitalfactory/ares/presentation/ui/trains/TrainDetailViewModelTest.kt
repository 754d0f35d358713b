/*
 * Checks the train details view model end to end. One departure is fetched from the local
 * BackendServer through NetworkPivServicesRepository, its details are shown, and the train is then
 * tracked. Tracking goes to Tracked, an in-memory map that answers for both the tracked-train and
 * the notification hub repositories, so the test can read back exactly which trains were saved. A
 * single Tracked instance is shared by every use case, so a save is seen by the later status
 * checks.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.app.Application
import android.os.Looper
import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.piv.NetworkPivServicesRepository
import com.quavinia.digitalfactory.ares.domain.notficationHub.GetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository
import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.DeleteTrackedTrainByStation
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainStatusUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.IsTrainTrackedUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainService
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.TrainDetailViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class TrainDetailViewModelTest {

    /** The tracked trains in memory (the app keeps them in Realm, which has no JVM build). */
    private class Tracked : TrackedTrainRepository, NotificationHubRepository {
        /**
         * Keyed by (uic, train number): the same train tracked at two stations makes two entries,
         * while saving it twice at one station keeps a single entry.
         */
        val trains = mutableMapOf<Pair<String, String>, TrackedTrainService>()
        /**
         * Observable.just takes the filtered list when it is called, so a subscriber sees no
         * change made after that call.
         */
        override fun getTrackedTrain(uic: String) = Observable.just(trains.values.filter { it.uic == uic })
        override fun getTrackedTrainByNumber(number: String) = Observable.just(Optional(trains.values.firstOrNull { it.trainNumber == number }))
        override fun getTrainTrackedStatus(uic: String, trainNumber: String) =
            Single.just(trains.containsKey(uic to trainNumber) to trains.keys.any { it.second == trainNumber && it.first != uic })
        /**
         * fromAction defers the write until the Completable is subscribed, so a save that is never
         * subscribed leaves the map unchanged.
         */
        override fun saveTrackedTrain(trackedTrainService: TrackedTrainService) =
            Completable.fromAction { trains[trackedTrainService.uic to trackedTrainService.trainNumber] = trackedTrainService }
        override fun unSaveTrackedTrain(uic: String, trainNumber: String) = Completable.fromAction { trains.remove(uic to trainNumber) }
        /**
         * Returns only the train numbers, so a number tracked at two stations appears twice.
         */
        override fun getAllTracedTrains() = Single.just(trains.keys.map { it.second })
        override fun isTrainTracked(uic: String, trainNumber: String) = Single.just(trains.containsKey(uic to trainNumber))
        /**
         * Uses trainRef as the second part of the key, the slot that train numbers take on save.
         */
        override fun deleteTrackedTrain(uic: String, trainRef: String) = Completable.fromAction { trains.remove(uic to trainRef) }
        /**
         * The tag methods answer an empty list whatever tag is passed.
         */
        override fun getAllTagsAvailable(oldTag: String) = Single.just(listOf<String>())
        override fun saveAndGetAllTagsAvailable(oldTag: String, tag: String) = Single.just(listOf<String>())
    }

    private lateinit var server: BackendServer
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

    @Test
    fun trainDetailsAreShownAndTheTrainCanBeTracked() {
        val context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        val config = module.provideNetworkConfig()
        val repository = NetworkPivServicesRepository(
            module.providePivApi(module.provideRetrofit(config, Gson(), module.provideHttpClient(module.provideHttpCache(context), config)))
        )
        // The server's first departure is the train under test; its number links the details call,
        // the save and the final key check.
        val train = repository.getPivDeparturesServices(uic).blockingGet().first()
        val tracked = Tracked()
        val viewModel = TrainDetailViewModel(
            GetTrainPivUseCase(repository), SaveTrackedTrainUseCase(tracked), UnsaveTrackedTrainUseCase(tracked),
            IsTrainTrackedUseCase(tracked), GetAllTagsAvailableUseCase(tracked), GetTrackedTrainStatusUseCase(tracked),
            DeleteTrackedTrainByStation(tracked), AndroidResources(context)
        )

        viewModel.showTrainDetails(uic, true, train.trainNumber)
        shadowOf(Looper.getMainLooper()).idle()
        val details = viewModel.observeTrainDetails().value
        assertNotNull(details)
        assertEquals(train.trainType, details!!.trainType)
        // Before any save, the tracking button state must read false.
        assertEquals(false, viewModel.observeBtnTrackedTrainState().value)

        viewModel.saveTrackedTrain(train.trainNumber)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.observeBtnTrackedTrainClick().value)
        // saveTrackedTrain is given only the number, so the uic in the single saved key must come
        // from the earlier showTrainDetails call.
        assertEquals(setOf(uic to train.trainNumber), tracked.trains.keys)
    }
}
