/*
 * Observer that discards each emitted Throwable and runs the supplied error-dialog callback
 * instead.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import androidx.lifecycle.Observer

internal class ErrorDetailObserver<T>(private val showErrorDialog: () -> Unit)     : Observer<Throwable> {
        override fun onChanged(e: Throwable) { showErrorDialog() }
    }
