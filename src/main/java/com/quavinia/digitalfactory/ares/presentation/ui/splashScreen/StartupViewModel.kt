/*
 * Runs the splash-screen startup work as RxJava chains and reports the results through LiveData
 * flags. startup loads a stream version and fetches the stations' stream version. When their md5
 * values differ, it chains getAllStationsFromRepo, getFavoritesStations and saveStreamVersion,
 * each started from the previous step's success or completion callback. completeState turns true
 * either at once, when the versions match, or after the new version is saved. checkAppVersion
 * separately posts the update pair. Both flows toggle the shared loadingState, and every
 * subscription goes through autoDisposable from the base class.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.splashScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxCompletableSubscriber
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsService
import com.quavinia.digitalfactory.ares.domain.appversions.GetAppVersionsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation
import com.quavinia.digitalfactory.ares.domain.favorites.GetFavoriteStationsUseCase
import com.quavinia.digitalfactory.ares.domain.startup.GetStationsFromRepoUseCase
import com.quavinia.digitalfactory.ares.domain.startup.LoadStreamVersionUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveStationToDataBaseUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveStreamVersionOnSharedUseCase
import com.quavinia.digitalfactory.ares.domain.startup.StationsListEmptyUseCase
import com.quavinia.digitalfactory.ares.domain.startup.UpdateStationStreamVersionUseCase
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

/**
 * Startup ViewModel: checks the app version and refreshes the stations and favorites
 * when the stream version has changed.
 */

class StartupViewModel(
    private val getAppVersionsServicesUseCase: GetAppVersionsServicesUseCase,
    private val loadStreamVersionUseCase: LoadStreamVersionUseCase,
    private val updateStationStreamVersionUseCase: UpdateStationStreamVersionUseCase,
    private val saveStreamVersionOnSharedUseCase: SaveStreamVersionOnSharedUseCase,
    private val getStationsFromRepoUseCase: GetStationsFromRepoUseCase,
    private val saveStationToDataBaseUseCase: SaveStationToDataBaseUseCase,
    private val getFavoriteStationsUseCase: GetFavoriteStationsUseCase,
    private val saveFavoriteStationUseCase: SaveFavoriteStationUseCase,
    private val stationsListEmptyUseCase: StationsListEmptyUseCase
) : BaseViewModelDisp(), IStartupViewModel {

    /**
     * Set true when a chain is subscribed and false in its doFinally; the nested chain in startup
     * sets it again for its own lifetime.
     */
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val completeState: MutableLiveData<Boolean> = MutableLiveData()
    private val showErrorState: MutableLiveData<Boolean> = MutableLiveData()
    private val error: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * The first value tells whether a newer version exists; the second carries the service's
     * EnForce flag.
     */
    private val showAppVersion = MutableLiveData<Pair<Boolean, Boolean>>()

    override fun observeLoadingState(): LiveData<Boolean> = loadingState
    override fun observeError(): LiveData<Throwable> = error
    override fun observeComplete(): LiveData<Boolean> = completeState
    override fun observeErrorScreenState(): LiveData<Boolean> = showErrorState
    override fun observeAppVersionComplete(): LiveData<Pair<Boolean, Boolean>> = showAppVersion

    override fun startup() {
        loadStreamVersionUseCase.execute()
            .asyncToMainThread()
            .doOnSubscribe {
                // postValue can be called from any thread, and LiveData delivers the value on the
                // main thread.
                loadingState.postValue(true)
            }
            .doOnSuccess { streamVersion ->
                updateStationStreamVersionUseCase.execute()
                    .asyncToMainThread()
                    .doOnSubscribe { loadingState.postValue(true) }
                    .doOnSuccess {
                        // Compares the value from updateStationStreamVersionUseCase with the
                        // loaded md5. For example, "abc" against "abd" triggers a refresh with
                        // "abd". Because md5AreEquals rejects empty strings, a missing md5 on
                        // either side always triggers a refresh.
                        if (!md5AreEquals(it, streamVersion.md5.orEmpty()))
                            getAllStationsFromRepo(streamVersion.md5.orEmpty())
                        else completeState.postValue(true) // STATION ARE UP TO DATE, MOVE ON
                    }
                    .doFinally {
                        // This clears loading for the nested chain, which can outlive the outer
                        // chain whose doFinally has already run.
                        loadingState.postValue(false)
                    }
                    .autoDisposable()
                    .subscribe(RxSingleSubscriber(""))
            }
            .doOnError { error ->
                this.error.postValue(error)
                // On failure, showErrorState receives whatever this use case emits, so the error
                // screen depends on its result and not on the failure alone.
                stationsListEmptyUseCase.execute()
                    .asyncToMainThread()
                    .doOnSuccess {
                        showErrorState.postValue(it)
                    }
                    .autoDisposable()
                    .subscribe(RxSingleSubscriber())
            }.doFinally {
                loadingState.postValue(false)
            }.autoDisposable()
            .subscribe(RxSingleSubscriber())
    }

    /**
     * Return true when both md5 are non-empty and equal, i.e. stations are up to date.
     */
    private fun md5AreEquals(md5FromSp: String?, md5FromDb: String?): Boolean {
        // For example, ("x","x") gives true, ("x","y") gives false, and ("","") gives false.
        return md5FromDb != "" && md5FromSp != "" && md5FromSp == md5FromDb
    }

    override fun checkAppVersion() {
        // map is used only to run verifyVersionApp, which posts showAppVersion as a side effect;
        // the mapped value goes to the subscriber unused.
        getAppVersionsServicesUseCase.execute(2)
            .ioToMainThread()
            .map { verifyVersionApp(it) }
            .doOnSubscribe {
                loadingState.postValue(true)
            }
            .doOnError { error ->
                Logger.e(error)
                // On error, the observer receives (false, false): no update available and nothing
                // forced.
                showAppVersion.postValue(Pair(false, false))
            }
            .doFinally {
                loadingState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxObservableSubscriber())
    }

    /**
     * stream is the new md5. It is carried through the chain and saved only at the end, so a
     * failure here leaves the previous version in place.
     */
    private fun getAllStationsFromRepo(stream: String?) {
        getStationsFromRepoUseCase.execute()
            .asyncToMainThread()
            .doOnSuccess { stations ->
                saveStationToDataBaseUseCase.execute(stations)
                // Favorites are matched against this freshly fetched list, not against the
                // database.
                getFavoritesStations(stations, stream)
            }
            .doOnError {
                // A repository failure always shows the error screen, and completeState stays
                // unset.
                showErrorState.postValue(true)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber())
    }

    private fun getFavoritesStations(stations: List<Station>, stream: String?) {
        getFavoriteStationsUseCase.execute()
            .ioToMainThread()
            .map { favoritesStations ->
                favoritesStations.map { favorite ->
                    stations.find { it.uic == favorite.uic }?.run {
                        // Rebuilds each favorite whose uic matches a fetched station from that
                        // station's current data, with a null imageUrl stored as "" and the last
                        // flag set to true. Favorites with no match are skipped because find
                        // returns null.
                        saveFavoriteStation(
                            FavoriteStation(
                                this.uic,
                                this.name,
                                this.imageUrl ?: "",
                                this.isMapAvailable,
                                this.isMomentsAvailable,
                                this.isPreOrderAvailable,
                                true
                            )
                        )
                    }
                }
            }
            .doOnComplete {
                // This runs only when the favorites Observable completes, so an error here skips
                // saving the version and leaves completeState unset.
                saveStreamVersion(stream)
            }
            .autoDisposable()
            .subscribe(RxObservableSubscriber("getFavoriteStationsUseCase"))
    }

    private fun saveStreamVersion(stream: String?) {
        saveStreamVersionOnSharedUseCase.execute(stream.orEmpty())
            .ioToMainThread()
            .doOnComplete {
                // This is the completion signal for the refresh path; the up-to-date path posts it
                // directly in startup.
                completeState.postValue(true)
            }.autoDisposable().subscribe(RxCompletableSubscriber("saveStreamVersion"))
    }

    private fun saveFavoriteStation(favori: FavoriteStation) {
        saveFavoriteStationUseCase.execute(favori)
    }

    private fun verifyVersionApp(appVersions: AppVersionsService) {
        // The service version must be strictly greater than this constant to report an update. An
        // equal version gives (false, EnForce), and a higher one gives (true, EnForce).
        val version = 3203031
        val forceApp = appVersions.EnForce
        if (appVersions.version > version) {
            showAppVersion.postValue(Pair(true, forceApp))
        } else {
            showAppVersion.postValue(Pair(false, forceApp))
        }
    }
}
