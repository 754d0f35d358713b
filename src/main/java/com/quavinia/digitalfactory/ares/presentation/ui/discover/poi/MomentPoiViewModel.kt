/*
 * Loads a moment for a station UIC and moment id through GetMomentUseCase and publishes it as
 * MomentPoiUi. getMoment must be called before observers of observeMoment receive anything.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.poi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class MomentPoiViewModel(private val useCase: GetMomentUseCase): BaseViewModelDisp(),
        IMomentPoiContract {

    private val momentUi = MutableLiveData<MomentPoiUi>()

    override fun observeMoment(): LiveData<MomentPoiUi> = momentUi

    fun getMoment(uic: String, momentId: Int) {
        autoDisposable(useCase.execute(uic, momentId).asyncToMainThread())
            .subscribe(
                { moment -> momentUi.postValue(moment.value?.toMomentPoiUi()) },
                { error -> Logger.e(error) }
            )
    }
}
