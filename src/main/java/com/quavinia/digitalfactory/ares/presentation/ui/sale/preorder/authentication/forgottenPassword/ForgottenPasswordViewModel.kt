package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword

import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

/**
 * Validates a typed email through ValidateMailUseCase off the UI thread and publishes each result
 * to LiveData that the forgotten-password dialog observes.
 */
class ForgottenPasswordViewModel(private val validateMailUseCase: ValidateMailUseCase) :
    BaseViewModelDisp(), IForgottenPasswordViewModel
{
    /**
     * Mail validation
     */
    private val mailValidation = MutableLiveData<Boolean>()
    override fun observeMailValidation(): MutableLiveData<Boolean> = mailValidation

    /**
     * Setters
     */

    fun setEmail(email: String) {
        // Each call starts its own subscription, and results are posted as they arrive. An error
        // is only logged, so the last posted value stays in place.
        validateMailUseCase.execute(email)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .autoDisposable()
            .subscribe(
                {
                    mailValidation.postValue(it)
                },
                {
                    Logger.e(it)
                }
            )
    }

}
