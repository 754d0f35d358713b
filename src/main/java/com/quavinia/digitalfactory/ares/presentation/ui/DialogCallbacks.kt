/*
 * Dialog event callbacks keyed by dialog id; each defaults to doing nothing.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

interface DialogCallbacks {
    fun onDialogPositive(id: String) {}
    fun onDialogNegative(id: String) {}
    fun onDialogDismiss(id: String) {}
    fun onDialogCancel(id: String) {}
}
