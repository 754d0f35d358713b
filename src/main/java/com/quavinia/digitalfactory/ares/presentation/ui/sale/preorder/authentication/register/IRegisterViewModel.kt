/*
 * Lists the LiveData streams a registration screen observes: success, failure message, loading,
 * form completeness and per-field validation for mail, password, phone and name, plus a list of
 * integers from observeInputValidation.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register

import androidx.lifecycle.LiveData

interface IRegisterViewModel {
    // region Initialization
    fun observeRegistrationSucceed(): LiveData<Boolean>
    fun observeRegistrationFailure(): LiveData<String>

    fun observeMailValidation(): LiveData<Boolean>
    fun observeFormIsFilled(): LiveData<Boolean>
    fun observeLoadingState(): LiveData<Boolean>
    fun observePasswordValidation(): LiveData<Boolean>
    fun observePhoneValidation(): LiveData<Boolean>
    fun observeNameValidation(): LiveData<Boolean>
    fun observeInputValidation(): LiveData<List<Int>>
}
// endregion Initialization
