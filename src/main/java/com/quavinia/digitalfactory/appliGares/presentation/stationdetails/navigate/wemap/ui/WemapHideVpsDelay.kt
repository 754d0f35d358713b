/*
 * Waits two seconds, then hides the VPS view; cancelling during the wait skips the hide.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import kotlinx.coroutines.delay

internal suspend fun hideVpsAfterDelay(hideVPSView: () -> Unit) {
    delay(2000)
    hideVPSView()
}
