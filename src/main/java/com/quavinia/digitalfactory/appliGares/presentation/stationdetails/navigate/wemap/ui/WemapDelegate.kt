/*
 * Passes map events from a WeMapManager to callbacks and Compose state that the screen supplies.
 * Every event is forwarded right away except POI clicks, which wait 200 ms in the given coroutine
 * scope before being delivered. The keep-screen-on request is written straight into a shared
 * MutableState rather than sent through a callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.runtime.MutableState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor.FloorInfoUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//region Listeners
class WemapDelegate(
    private val floorList: (MutableList<FloorInfoUi>) -> Unit,
    private val isFloorListVisible: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onPoiClicked: (String) -> Unit,
    private val onMapClicked: () -> Unit,
    private val onMapMoved: () -> Unit,
    private val isShouldKeepScreenOn: MutableState<Boolean>,
    private val onCameraInsideStationBounds: (Boolean) -> Unit,
    private val onMapIdle: () -> Unit
) : WeMapManager.Delegate {

    override fun onFloorsAvailable(floors: List<FloorInfoUi>) {
        // toMutableList builds a new list, so the receiver gets a mutable copy that is separate
        // from the manager's list.
        floorList.invoke(floors.toMutableList())
    }

    override fun onFloorsVisible(isVisible: Boolean) {
        isFloorListVisible.invoke(isVisible)
    }

    override fun onClickPoi(idPoi: String) {
        // Each click launches its own coroutine, so quick clicks are each delivered. If the scope
        // is cancelled before 200 ms pass, the click is dropped.
        coroutineScope.launch {
            // Short delay before notifying the POI click
            delay(200)
            onPoiClicked(idPoi)
        }
    }

    override fun onMapClicked() {
        onMapClicked.invoke()
    }

    override fun onMapMoved() {
        onMapMoved.invoke()
    }

    override fun onKeepScreenOn(isKeepScreenOn: Boolean) {
        // Writing the state makes Compose readers recompose; the pause effect resets it to false.
        isShouldKeepScreenOn.value = isKeepScreenOn
    }

    override fun onCameraBoundsChanged(isCameraInStationBounds: Boolean) {
        onCameraInsideStationBounds(isCameraInStationBounds)
    }

    override fun onMapIdle() {
        onMapIdle.invoke()
    }

}
//endregion
