/*
 * Payment view model contract: createOrder starts an order from pre-order details. Three LiveData
 * streams report the result, the loading flag and failures.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

interface IPaymentViewModel {
    fun observePaymentState(): LiveData<PaymentUi>
    fun observePaymentLoader(): LiveData<Boolean>
    fun observePaymentErrorState(): LiveData<Throwable>
    fun createOrder(preOrderDetailsUi: PreOrderDetailsUi)
}
