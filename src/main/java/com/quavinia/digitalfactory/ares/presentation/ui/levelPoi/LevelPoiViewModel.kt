/*
 * Loads the points of interest for a name and UIC through GetPoisByNameUseCase and exposes the
 * result as LiveData. getListPoiByName subscribes to the use case and delivers on the main thread
 * through asyncToMainThread. It posts each success into poisByNameState and logs errors. Observers
 * of observeListOfPoi receive each new list.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.levelPoi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.levelPoi.GetPoisByNameUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class LevelPoiViewModel(
    private val getPoisByNameUseCase: GetPoisByNameUseCase
) : BaseViewModelDisp(),ILevelPoiViewModel {



	/**
	 * This is empty until the first successful load. observeListOfPoi returns it typed as
	 * read-only LiveData, so only this class writes to it.
	 */
	private val poisByNameState: MutableLiveData<List<PointInteretService>> = MutableLiveData()

	override fun observeListOfPoi(): LiveData<List<PointInteretService>> {
		return poisByNameState
	}

	override fun getListPoiByName(name: String, uic: String) {
		getPoisByNameUseCase.execute(name, uic)
                .asyncToMainThread()
				.doOnSuccess {
					// Each success replaces the previous list. With postValue, if several posts
					// arrive before the main thread runs, observers see only the latest one.
					poisByNameState.postValue(it!!)
                }
                .doOnError { error ->
                        Logger.e(error)
                }.autoDisposable().subscribe(RxSingleSubscriber("getPoisByNameUseCase"))
	}




}
