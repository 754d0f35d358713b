/*
 * Declares what the preorder recap screen observes: the order status, the station name and the
 * progress-bar visibility.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface IOrderRecapViewModel {
    fun observeOrderStatus(): LiveData<OrderStatusUi>
    fun observeStationName(): LiveData<String>
    fun observeProgressBarState(): MutableLiveData<Boolean>
}
