/*
 * Connects the favorites use cases to observable UI state. Each command method packs its station
 * arguments into a FavoriteStationUi, maps it to the domain FavoriteStation, and runs the matching
 * use case, subscribing on GCSchedulers.io and observing on GCSchedulers.ui. Results land in one
 * of four private MutableLiveData fields, which the screen reads through the
 * IFavoriteStationsViewModel getters. Each subscription passes through autoDisposable() from
 * BaseViewModelDisp. Failures are logged, and all but retrieval are turned into a false value.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.favorites.AddFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.GetFavoriteStationsUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.IsFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.RemoveFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class FavoriteStationsViewModel(
        private val addFavoriteStationUseCase: AddFavoriteStationUseCase,
        private val removeFavoriteStationUseCase: RemoveFavoriteStationUseCase,
        private val isFavoriteStationUseCase: IsFavoriteStationUseCase,
        private val getFavoriteStationsUseCase: GetFavoriteStationsUseCase
) : BaseViewModelDisp(), IFavoriteStationsViewModel {

    /**
     * Holds the last membership answer. A failed check also writes false, so observers cannot tell
     * "not a favorite" from an error.
     */
    private val isFavoriteStation: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to true after a completed add and false after a failed one; the completion or error path
     * posts once per call.
     */
    private val isAddFavoriteStationCompleted: MutableLiveData<Boolean> = MutableLiveData()
    private val isRemoveFavoriteStationCompleted: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Replaced whole on every list the get use case emits, and left unchanged when retrieval
     * fails.
     */
    private val favoriteStations = MutableLiveData<List<FavoriteStationUi>>()

    /**
     * Each getter returns a mutable field typed as LiveData, so only this class writes it.
     */
    override fun observeFavoriteStationStatus(): LiveData<Boolean> {
        return isFavoriteStation
    }

    override fun observeAddFavoriteStation(): LiveData<Boolean> {
        return isAddFavoriteStationCompleted
    }

    override fun observeRemoveFavoriteStation(): LiveData<Boolean> {
        return isRemoveFavoriteStationCompleted
    }

    override fun observeRetrieveFavoritesStations(): LiveData<List<FavoriteStationUi>> {
        return favoriteStations
    }

    /**
     * The seven arguments are passed by position into FavoriteStationUi, so swapping two Boolean
     * flags at a call site would compile and store the wrong flags.
     */
    fun addStationToFavorites(
            stationUic: String,
            stationName: String,
            stationImageUrl: String,
            isMapAvailable: Boolean,
            isMomentsAvailable: Boolean,
            isPreOrderAvailable: Boolean,
            isBotAvailable: Boolean) {
        addFavoriteStationUseCase
                .execute(FavoriteStationUi(
                        stationUic,
                        stationName,
                        stationImageUrl,
                        isMapAvailable,
                        isMomentsAvailable,
                        isPreOrderAvailable,
                        isBotAvailable
                ).toFavoriteStation())
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
                .autoDisposable()
                .subscribe(Action
                {
                    isAddFavoriteStationCompleted.postValue(true)
                }, Consumer {
                    // On error the throwable is logged, and then false is posted so the screen can
                    // react to the failure.
                    Logger.e(it)
                    isAddFavoriteStationCompleted.postValue(false)
                })
    }

    /**
     * Builds the same FavoriteStationUi as addStationToFavorites; the removal outcome goes to
     * isRemoveFavoriteStationCompleted.
     */
    fun removeStationFromFavorites(
            stationUic: String,
            stationName: String,
            stationImageUrl: String,
            isMapAvailable: Boolean,
            isMomentsAvailable: Boolean,
            isPreOrderAvailable: Boolean,
            isBotAvailable: Boolean) {
        removeFavoriteStationUseCase
                .execute(FavoriteStationUi(
                        stationUic,
                        stationName,
                        stationImageUrl,
                        isMapAvailable,
                        isMomentsAvailable,
                        isPreOrderAvailable,
                        isBotAvailable
                ).toFavoriteStation())
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
                .autoDisposable()
                .subscribe(Action
                {
                    isRemoveFavoriteStationCompleted.postValue(true)
                }, Consumer {
                    Logger.e(it)
                    isRemoveFavoriteStationCompleted.postValue(false)
                })
    }

    /**
     * The Boolean the use case emits is forwarded unchanged to isFavoriteStation.
     */
    fun checkStationIsFavorite(
            stationUic: String,
            stationName: String,
            stationImageUrl: String,
            isMapAvailable: Boolean,
            isMomentsAvailable: Boolean,
            isPreOrderAvailable: Boolean,
            isBotAvailable: Boolean) {
        isFavoriteStationUseCase
                .execute(FavoriteStationUi(
                        stationUic,
                        stationName,
                        stationImageUrl,
                        isMapAvailable,
                        isMomentsAvailable,
                        isPreOrderAvailable,
                        isBotAvailable
                ).toFavoriteStation())
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
                .autoDisposable()
                .subscribe(Consumer {
                    isFavoriteStation.postValue(it)
                }, Consumer {
                    Logger.e(it)
                    isFavoriteStation.postValue(false)
                })
    }

    /**
     * Takes no arguments. Each emitted list is mapped element by element to FavoriteStationUi
     * before posting, so an empty result posts an empty list.
     */
    fun retrieveFavoriteStations() {
        getFavoriteStationsUseCase
                .execute()
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
                .autoDisposable()
                .subscribe(Consumer {
                    favoriteStations.postValue(it.map { it.toFavoriteStationUi() })
                }, Consumer {
                    // Errors here are only logged, so favoriteStations keeps its previous value,
                    // or stays unset if nothing was posted yet.
                    Logger.e(it)
                })
    }
}
