/*
 * Loads a station's stored details by uic and posts one GetPoiByCategoryState. That state holds
 * the chosen POIs, grouped by trimmed, capitalized name, together with the station's
 * isGoogleIndoor flag. A station that is not stored, or an error of the stream, posts Failed
 * instead. isCategoryGroupName decides how POIs are chosen: by parent category code or group name,
 * or by an explicit list of ids. Each call subscribes anew and is auto-disposed with the view
 * model.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poibycategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.Failed
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.IPoiCategoryContract.GetPoiByCategoryState

class PoiByCategoryViewModel(
    private val getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase
) : BaseViewModelDisp(), IPoiCategoryContract.ViewModel {

    /**
     * One stream for both success and failure, so observers tell them apart by the ViewModelState
     * subtype.
     */
    private val poiByCategoryState = MutableLiveData<ViewModelState>()

    override fun observePoiByCategoryState(): LiveData<ViewModelState> = poiByCategoryState

    /**
     * When isCategoryGroupName is true, category is a parent category code (the search screen's and
     * discover's categories) or a group name, in any case (the moments' empty filters); otherwise
     * the POIs are the ones whose ids poiList names.
     */
    override fun getPoiByCategory(uic: String, category: String, isCategoryGroupName: Boolean, poiList: ArrayList<String>) {
        getStationDetailsLocalUseCase.execute(uic)
            .toObservable()
            .doOnNext {
                if (it.isPresent) {
                    val station = it.get()
                    // Example: with isCategoryGroupName true and category "shops", a POI whose
                    // groupName is "Shops" is kept, since case is ignored. A POI whose
                    // categoryParentId is exactly "shops" is kept too. With it false, poiList
                    // ["12"] keeps only the POI whose id is "12", and category is not used.
                    poiByCategoryState.postValue(
                        GetPoiByCategoryState(
                            station.pointInteret
                                .filter { poi ->
                                    if (isCategoryGroupName) poi.categoryParentId == category || poi.groupName.equals(category, true) else poiList.contains(poi.id)
                                }
                                .map { poi -> poi.toPointInteretUI() }
                                .groupBy { poi -> poi.name.trim().capitalize() },
                            station.isGoogleIndoor
                        )
                    )
                } else {
                    // No details are stored for uic, so the failure carries a bare Throwable with
                    // no message.
                    poiByCategoryState.postValue(Failed(Throwable()))
                }
            }.doOnError {
                // doOnError only observes the failure. The error still reaches
                // RxObservableSubscriber after Failed is posted.
                poiByCategoryState.postValue(Failed(it))
            }
            .ioToMainThread()
            .autoDisposable()
            .subscribe(RxObservableSubscriber("getPoiByCategory"))
    }
}
