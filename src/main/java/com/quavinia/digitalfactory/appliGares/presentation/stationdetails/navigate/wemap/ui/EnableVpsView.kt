/*
 * Turns on the map view, shows the camera layout, then starts the manager's scan, pausing 200 ms
 * and then 1 s between these steps.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.runtime.MutableState
import com.quavinia.digitalfactory.appliGares.commons.os.show
import com.quavinia.digitalfactory.appliGares.databinding.WemapLayoutBinding
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import kotlinx.coroutines.delay

suspend fun enableVpsView(
    manager: WeMapManager?,
    weMapLayoutBindingState: MutableState<WemapLayoutBinding?>
) {
    manager?.enableMapView(true)
    delay(timeMillis = 200)
    // The binding is read only after the first pause, so a binding set during it is used; a null
    // binding skips showing.
    val weMapBinding = weMapLayoutBindingState.value
    weMapBinding?.cameraLayout?.show()
    delay(timeMillis = 1000)
    manager?.startScan()
}
