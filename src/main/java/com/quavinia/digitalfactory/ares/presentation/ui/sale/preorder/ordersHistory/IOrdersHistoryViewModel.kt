/*
 * Declares the view model contract: loader, order-list and error states exposed as read-only
 * LiveData, plus a call to fetch order history.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.OrderDetailUi

interface IOrdersHistoryViewModel {

    fun observableLoaderState(): LiveData<Boolean>
    fun observableDataState(): LiveData<List<OrderDetailUi>>
    fun observableErrorState(): LiveData<Throwable>

    fun getOrdersHistory()
}
