/*
 * Posts an order built from PreOrderDetailsUi through PostOrderUseCase and publishes the outcome
 * as three LiveData streams for the view. The loader is set true on subscribe and false in
 * doFinally, so it clears after both success and error. A success is mapped to PaymentUi, and an
 * error is posted unchanged.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PostOrderUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

class PaymentViewModel(private val postOrderUseCase: PostOrderUseCase) :
    BaseViewModelDisp(), IPaymentViewModel {

    private val paymentState = MutableLiveData<PaymentUi>()
    private val loaderState = MutableLiveData<Boolean>()
    private val errorState = MutableLiveData<Throwable>()

    override fun observePaymentState(): LiveData<PaymentUi> = paymentState
    override fun observePaymentLoader(): LiveData<Boolean> = loaderState
    override fun observePaymentErrorState(): LiveData<Throwable> = errorState

    /**
     * Each call subscribes anew, so calling it twice posts the order twice; postValue lets the
     * callbacks publish from whatever thread they run on.
     */
    override fun createOrder(preOrderDetailsUi: PreOrderDetailsUi) {
        val single = postOrderUseCase.execute(preOrderDetailsUi.toPaymentOrder())
            .asyncToMainThread()
            .doOnSubscribe {
                loaderState.postValue(true)
            }
            .doOnSuccess {
                paymentState.postValue(it.toPaymentUi())
            }
            .doOnError {
                errorState.postValue(it)
            }
            .doFinally {
                loaderState.postValue(false)
            }

        single.autoDisposable()
            .subscribe(RxSingleSubscriber("postOrderUseCase"))
    }
}
