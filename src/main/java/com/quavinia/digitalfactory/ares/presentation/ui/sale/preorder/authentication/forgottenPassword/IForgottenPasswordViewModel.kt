/*
 * Read-only access to the email validation result stream that the forgotten-password dialog
 * observes.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword

import androidx.lifecycle.LiveData

interface IForgottenPasswordViewModel {
    fun observeMailValidation(): LiveData<Boolean>
}
