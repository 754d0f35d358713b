/*
 * Lists the LiveData streams a login screen observes: snackbar, loading, failure, success, form
 * completion, authentication and email validation.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface ILoginViewModel {

    fun observeSnackState(): MutableLiveData<Boolean>

    fun observeLoadingState(): LiveData<Boolean>

    fun observeLoginFailure(): LiveData<String>

    fun observeLoginSucceed(): LiveData<Boolean>

    fun observeFormIsFilled(): LiveData<Boolean>

    fun observeAuthenticationState(): LiveData<Boolean>

    fun observeMailValidation(): LiveData<Boolean>
}
