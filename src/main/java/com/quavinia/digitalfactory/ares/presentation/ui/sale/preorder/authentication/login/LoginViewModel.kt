/*
 * Backs the login screen by turning user input and use-case results into LiveData that the screen
 * observes. setEmail and setPwd keep accepted input in email and pwd and recompute formIsFilled
 * from both. login, getAuthenticationState and sendForgottenPwd run their use cases off the ui
 * scheduler, post the outcome, and bind each subscription to the base class through
 * autoDisposable. login uses its own arguments, not the stored fields.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login

import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxCompletableSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.AuthenticationError
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginCredentials
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPassword
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPasswordUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateLoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class LoginViewModel(
    private val validateLoginUseCase: ValidateLoginUseCase,
    private val validateMailUseCase: ValidateMailUseCase,
    private val loginUseCase: LoginUseCase,
    private val getAuthenticationStateUseCase: GetAuthenticationStateUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase
) :
    BaseViewModelDisp(),
    ILoginViewModel {

    // region Private members
    private var email: String = ""
    /**
     * Both start empty, so formIsFilled stays false until setEmail has accepted an address and
     * setPwd a long enough password.
     */
    private var pwd: String = ""

    // endregion

    // region Live data
    private val loginSucceed = MutableLiveData<Boolean>()
    /**
     * Carries the AuthenticationError message after a failed login, an empty string for any other
     * error, and null after clear.
     */
    private val loginFailure = MutableLiveData<String>()
    private val mailValidation = MutableLiveData<Boolean>()
    private val formIsFilled = MutableLiveData<Boolean>()
    private val authenticationState = MutableLiveData<Boolean>()
    private val loadingState = MutableLiveData<Boolean>()
    private val snackState = MutableLiveData<Boolean>()

    override fun observeLoginSucceed(): MutableLiveData<Boolean> = loginSucceed

    override fun observeLoginFailure(): MutableLiveData<String> = loginFailure

    override fun observeMailValidation(): MutableLiveData<Boolean> = mailValidation

    override fun observeFormIsFilled(): MutableLiveData<Boolean> = formIsFilled

    override fun observeAuthenticationState(): MutableLiveData<Boolean> = authenticationState

    override fun observeLoadingState(): MutableLiveData<Boolean> = loadingState

    override fun observeSnackState(): MutableLiveData<Boolean> = snackState
    // endregion

    // region Public methods

    fun clear() {
        // Posting null resets both one-shot signals, so an observer that attaches later receives
        // null rather than the last failure or snack value.
        loginFailure.postValue(null)
        snackState.postValue(null)
    }

    fun getAuthenticationState() {
        // A failed check is logged and reported as not authenticated, so authenticationState
        // receives a Boolean in both branches.
        getAuthenticationStateUseCase.execute()
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .autoDisposable()
            .subscribe(
                { isAuthenticated ->
                    authenticationState.postValue(isAuthenticated)
                },
                { error ->
                    Logger.e(error)
                    authenticationState.postValue(false)
                }
            )
    }

    fun login(email: String, pwd: String) {
        loginUseCase.execute(LoginCredentials(email, pwd))
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .doOnSubscribe {
                // loadingState turns true when the call is subscribed and is set back to false in
                // both the success and the error branch.
                loadingState.postValue(true)
            }
            .autoDisposable().subscribe(
                {
                    loadingState.postValue(false)
                    loginSucceed.postValue(true)
                },
                { error ->
                    loadingState.postValue(false)
                    // Only AuthenticationError supplies text; any other failure posts an empty
                    // string and leaves the wording to the observer.
                    if (error is AuthenticationError) {
                        loginFailure.postValue(error.errorMessage)
                    } else {
                        loginFailure.postValue("")
                    }
                    Logger.e(error)
                }
            )
    }

    fun setEmail(email: String) {
        // Validation is asynchronous, so email changes only when the result arrives. An invalid
        // address posts false but keeps the previous email and leaves formIsFilled alone, and an
        // error is only logged.
        validateMailUseCase.execute(email)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .autoDisposable()
            .subscribe(
                { isValid ->
                    if (isValid) {
                        this.email = email
                        mailValidation.postValue(isValid)
                        formIsFilled.postValue(
                            this.email.isNotEmpty() && this.pwd.isNotEmpty()
                        )
                    } else {
                        mailValidation.postValue(false)
                    }
                }, { error ->
                    Logger.e(error)
                }
            )
    }

    fun setPwd(pwd: String) {
        // A value shorter than eight characters posts false without replacing pwd; typing "abc"
        // after "abcdefgh" leaves pwd as "abcdefgh".
        if (pwd.length < 8) {
            formIsFilled.postValue(false)
        } else {
            this.pwd = pwd
            formIsFilled.postValue(
                this.email.isNotEmpty() && this.pwd.isNotEmpty()
            )
        }
    }

    fun sendForgottenPwd(email: String) {
        // snackState is true while the reset request runs and returns to false only on completion;
        // doOnComplete does not run on an error, which goes to RxCompletableSubscriber.
        resetPasswordUseCase.execute(
            ResetPassword(email = email)
        )
            .ioToMainThread()
            .doOnSubscribe {
                snackState.postValue(true)
            }
            .doOnComplete {
                snackState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxCompletableSubscriber())
    }

    // endregion Public methods
}
