/*
 * Loads the order history through the use case and publishes the outcome on three LiveData
 * streams: a loading flag, the orders mapped to UI models, and any error. getOrdersHistory raises
 * the loading flag on subscribe and lowers it when the request ends.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.GetOrdersHistoryUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.OrderDetailUi
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.toUi

class OrdersHistoryViewModel(private val useCase: GetOrdersHistoryUseCase) : BaseViewModelDisp(), IOrdersHistoryViewModel {

    private val loaderState = MutableLiveData<Boolean>()
    private val errorState = MutableLiveData<Throwable>()
    private val dataState = MutableLiveData<List<OrderDetailUi>>()

    override fun observableErrorState(): LiveData<Throwable> {
        return errorState
    }

    override fun observableLoaderState(): LiveData<Boolean> {
        return loaderState
    }

    override fun observableDataState(): LiveData<List<OrderDetailUi>> {
        return dataState
    }

    override fun getOrdersHistory() {
        // Every call builds and subscribes to a new request. All updates use postValue, so they
        // are accepted whichever thread the callbacks run on.
        val single = useCase.execute()
            .asyncToMainThread()
            .doOnSubscribe { loaderState.postValue(true) }
            .doOnSuccess {
                dataState.postValue(it.map { order -> order.toUi() })
            }
            .doOnError { errorState.postValue(it) }
            .doFinally { loaderState.postValue(false) }
        autoDisposable(single).subscribe(RxSingleSubscriber("getOrdersHistory"))
    }
}
