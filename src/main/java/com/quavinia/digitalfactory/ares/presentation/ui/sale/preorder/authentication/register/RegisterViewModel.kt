/*
 * Backs a registration form by keeping the last accepted email, name, phone and password and
 * publishing results through LiveData that the observe methods hand out. Email and phone are
 * checked by use cases that run on the io scheduler and deliver results on the ui scheduler; name
 * and password are checked inline. An accepted value is stored, its field's validation flag is set
 * to true, and formIsFilled is recomputed from all four stored fields. A rejected value only posts
 * false for its field. register sends its own arguments rather than the stored fields, and reports
 * loading, success or failure.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register

import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.AuthenticationError
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterInfo
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidatePhoneUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateRegistrationUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class RegisterViewModel(
    private val validateMailUseCase: ValidateMailUseCase,
    private val validatePhoneUseCase: ValidatePhoneUseCase,
    private val validateRegistrationUseCase: ValidateRegistrationUseCase,
    private val registerUseCase: RegisterUseCase
) : BaseViewModelDisp(), IRegisterViewModel {

    private val registrationFailure = MutableLiveData<String>()
    private val registrationSuccess = MutableLiveData<Boolean>()
    private val inputValidation = MutableLiveData<List<Int>>()
    private val formIsFilled = MutableLiveData<Boolean>()
    private val mailValidation = MutableLiveData<Boolean>()
    private val phoneValidation = MutableLiveData<Boolean>()
    private val passwordValidation = MutableLiveData<Boolean>()
    private val nameValidation = MutableLiveData<Boolean>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * These hold the last accepted value for each field and stay empty until a value passes its
     * check. A later rejected value leaves the earlier accepted one in place.
     */
    private var email = ""
    private var name = ""
    private var phone = ""
    private var pwd = ""

    override fun observeRegistrationFailure(): MutableLiveData<String> {
        return registrationFailure
    }

    override fun observeRegistrationSucceed(): MutableLiveData<Boolean> {
        return registrationSuccess
    }

    override fun observeInputValidation(): MutableLiveData<List<Int>> {
        return inputValidation
    }

    override fun observeFormIsFilled(): MutableLiveData<Boolean> {
        return formIsFilled
    }

    override fun observeMailValidation(): MutableLiveData<Boolean> {
        return mailValidation
    }

    override fun observePhoneValidation(): MutableLiveData<Boolean> {
        return phoneValidation
    }

    override fun observePasswordValidation(): MutableLiveData<Boolean> {
        return passwordValidation
    }

    override fun observeNameValidation(): MutableLiveData<Boolean> {
        return nameValidation
    }

    override fun observeLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    /**
     * The loading flag is set to true when the request is subscribed to and back to false on
     * either outcome, before success or failure is posted.
     */
    fun register(name: String, email: String, pwd: String, phone: String) {

        val disposable = registerUseCase.execute(RegisterInfo(email, name, phone, pwd)).subscribeOn(GCSchedulers.io).observeOn(
            GCSchedulers.ui).doOnSubscribe { loadingState.postValue(true) }
        autoDisposable(disposable).subscribe({
            loadingState.postValue(false)

            registrationSuccess.postValue(true)
        }, {
            Logger.e(it)

            loadingState.postValue(false)

            // Only an AuthenticationError supplies a message to pass on. Any other error is logged
            // and then posts an empty string.
            if (it is AuthenticationError) {
                registrationFailure.postValue(it.errorMessage)
            } else {
                registrationFailure.postValue("")
            }
        })

    }

    fun setEmail(email: String) {

        val disposable = validateMailUseCase.execute(email).subscribeOn(GCSchedulers.io).observeOn(
            GCSchedulers.ui)
        // Only a true result stores the email. A false result posts false but keeps the previous
        // email and leaves formIsFilled as it was. A stream error is only logged, so no observer
        // hears anything.
        autoDisposable(disposable).subscribe({
            if (it == true) {
                this.email = email
                mailValidation.postValue(true)
                // Example: if name, phone and pwd were already accepted, a valid email posts true
                // here; if no password has been accepted yet, this posts false.
                formIsFilled.postValue(email.isNotEmpty() && name.isNotEmpty() && phone.isNotEmpty() && pwd.isNotEmpty())
            } else {
                mailValidation.postValue(false)
            }
        }, {
            Logger.e(it)
        })

    }

    fun setName(name: String) {
        // Only emptiness is checked, so a name of a single space is accepted.
        if (name.isEmpty()) {
            nameValidation.postValue(false)
        } else {
            this.name = name
            nameValidation.postValue(true)
            formIsFilled.postValue(email.isNotEmpty() && name.isNotEmpty() && phone.isNotEmpty() && pwd.isNotEmpty())
        }
    }

    fun setPhone(phone: String) {

        val disposable = validatePhoneUseCase.execute(phone).subscribeOn(GCSchedulers.io).observeOn(
            GCSchedulers.ui)
        autoDisposable(disposable).subscribe({
            // This follows the same path as setEmail: the phone is stored and completeness is
            // recomputed only when the use case returns true.
            if (it == true) {
                this.phone = phone
                phoneValidation.postValue(true)
                formIsFilled.postValue(
                    this.email.isNotEmpty() && name.isNotEmpty() && phone.isNotEmpty() && pwd.isNotEmpty()
                )
            } else {
                phoneValidation.postValue(false)
            }
        }, {
            Logger.e(it)
        })

    }

    fun setPwd(pwd: String) {
        // Passwords shorter than 8 characters are rejected
        if (pwd.length < 8) {
            passwordValidation.postValue(false)

        } else {
            this.pwd = pwd

            passwordValidation.postValue(true)
            // Here pwd is the parameter, which has just been copied into the field, so both give
            // the same result.
            formIsFilled.postValue(
                email.isNotEmpty() && name.isNotEmpty() && phone.isNotEmpty() && pwd.isNotEmpty()
            )

        }
    }

}
