/*
 * Loads data for the preorder recap screen and publishes it through LiveData fields that the
 * screen observes. Each load method runs its use case on the io scheduler, observes the result on
 * the ui scheduler and posts it to the matching field. The order-status load also drives the
 * progress-bar field for the length of the request. Errors are only logged, so each field keeps
 * whatever value it held before. The two loads are independent and can run in either order.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap

import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.GetOrderStatusUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationByDeliveyPointUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class OrderRecapViewModel(
        private val getOrderStatusUseCase: GetOrderStatusUseCase,
        private val getStationDetailsLocalUseCase: GetStationByDeliveyPointUseCase
) : BaseViewModelDisp(), IOrderRecapViewModel {

    private val orderStatus: MutableLiveData<OrderStatusUi> = MutableLiveData()
    private val stationName: MutableLiveData<String> = MutableLiveData()
    private val progressBarState: MutableLiveData<Boolean> = MutableLiveData()

    override fun observeOrderStatus(): MutableLiveData<OrderStatusUi> = orderStatus
    override fun observeStationName(): MutableLiveData<String> = stationName
    override fun observeProgressBarState(): MutableLiveData<Boolean> = progressBarState

    /**
     * The progress bar is set to true on subscribe and to false in doFinally, so it is cleared on
     * success, on error and on disposal. The orderId passed in is copied into the UI model,
     * because the domain status does not carry it.
     */
    fun getOrderStatus(orderId: String) {
        autoDisposable(getOrderStatusUseCase.execute(orderId)
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
                .doOnSubscribe { progressBarState.postValue(true) }
                .doFinally { progressBarState.postValue(false) }
        ).subscribe({
            orderStatus.postValue(it.toOrderStatusUi(orderId))
        }, {
            Logger.e(it)
        })
    }

    /**
     * An empty Optional posts nothing, so the last known station name stays on screen.
     */
    fun getStationName(deliveryPointId: Int) {
        autoDisposable(getStationDetailsLocalUseCase.execute(deliveryPointId)
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
        ).subscribe({
            if (it.isPresent) {
                stationName.postValue(it.get().name)
            }
        }, {
            Logger.e(it)
        })
    }
}
