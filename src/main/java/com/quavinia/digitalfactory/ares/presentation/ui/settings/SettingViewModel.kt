/*
 * Runs the authentication-state use case on request and republishes its outcome through two
 * LiveData streams, a Boolean on success and the Throwable on failure, which the view reads
 * through the interface.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class SettingViewModel (private val getAuthenticationStateUseCase: GetAuthenticationStateUseCase) :

    BaseViewModelDisp(), ISettingsViewModel {

    /**
     * Both streams start with no value, so observers get nothing until redirect yields a result.
     */
    private val errorState : MutableLiveData<Throwable> = MutableLiveData()
    private val loaderState : MutableLiveData<Boolean> = MutableLiveData()

    override fun redirect() {

        getAuthenticationStateUseCase.execute()
            .asyncToMainThread()
            .doOnSuccess {
                // postValue works from any thread; if several values are posted before the main
                // thread runs, only the last is delivered.
                loaderState.postValue(it)
            }.doOnError {
                errorState.postValue(it)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getAccountUseCase"))
    }

    override fun observeErrorState(): LiveData<Throwable> = errorState
    override fun observeLoaderAccountState(): LiveData<Boolean> = loaderState
}
