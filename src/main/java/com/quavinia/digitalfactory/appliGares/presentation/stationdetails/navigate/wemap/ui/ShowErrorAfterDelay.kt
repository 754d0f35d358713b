/*
 * Calls showError after seven seconds; cancelling the coroutine earlier skips the call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import kotlinx.coroutines.delay

suspend fun showErrorAfterDelay(showError: () -> Unit) {
    delay(timeMillis = 7000)
    showError()
}
