/*
 * Checks whether the user is authenticated and, if so, fetches the account, exposing the outcome
 * through three LiveData streams that the view reads. redirect runs the authentication use case. A
 * true result chains getAccount, while a false result posts an AccountBimUi built from 0 without
 * any fetch. Both calls post true to the loader on subscribe and false in doFinally, and they send
 * failures to the error stream.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAccountUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class ContactClientViewModel(
    private val getAccountUseCase: GetAccountUseCase,
    private val getAuthenticationStateUseCase: GetAuthenticationStateUseCase
) : BaseViewModelDisp(), IContactClientViewModel {

    /**
     * Holds the account that the view builds the page URL from.
     */
    private val accountState = MutableLiveData<AccountBimUi>()

    private val loaderState = MutableLiveData<Boolean>()

    private val errorState = MutableLiveData<Throwable>()


    override fun observeAccountState(): LiveData<AccountBimUi> {
        return accountState
    }

    override fun observeErrorState(): LiveData<Throwable> {
        return errorState
    }

    override fun observeLoaderAccountState(): LiveData<Boolean> {
        return loaderState
    }

    /**
     * Only this call starts the flow, and getAccount is reached from here only when authentication
     * succeeds with true.
     */
    override fun redirect() {
        getAuthenticationStateUseCase.execute()
            .asyncToMainThread()
            .doOnSubscribe { loaderState.postValue(true) }
            .doOnSuccess { treatRedirection(it) }
            .doOnError {
                errorState.postValue(it)
            }
            .doFinally { loaderState.postValue(false) }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getAccountUseCase"))
    }

    /**
     * When the user is not logged in, a placeholder account is still posted, so the view loads the
     * page anyway.
     */
    private fun treatRedirection(withLogin: Boolean) = when {
        withLogin -> getAccount()
        else -> accountState.postValue(AccountBimUi(0))
    }

    override fun getAccount() {
        getAccountUseCase.execute()
            .asyncToMainThread()
            .doOnSubscribe { loaderState.postValue(true) }
            .doOnSuccess { accountState.postValue(it.toAccountBImUi()) }
            .doOnError {
                errorState.postValue(it)
            }
            .doFinally { loaderState.postValue(false) }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getAccountUseCase"))
    }
}
