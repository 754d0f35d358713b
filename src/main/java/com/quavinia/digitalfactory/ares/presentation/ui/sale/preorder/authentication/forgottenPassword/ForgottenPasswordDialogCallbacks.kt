/*
 * Receives the forgotten-password dialog's outcome; each method does nothing by default, so hosts
 * override only what they need.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword

interface ForgottenPasswordDialogCallbacks {
    fun onDialogPositive(id: String, mail: String) {}
    fun onDialogNegative(id: String) {}
    fun onDialogCancel(id: String) {}
    fun onDialogDismiss(id: String) {}
}
