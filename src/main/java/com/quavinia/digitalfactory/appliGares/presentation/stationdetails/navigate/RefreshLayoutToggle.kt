/*
 * Flips a shared boolean after a 200 ms delay, so anything observing refreshLayout sees a change.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun toggleRefreshLayout(refreshLayout: MutableState<Boolean>) {
    delay(200)
    refreshLayout.value = !refreshLayout.value
}
