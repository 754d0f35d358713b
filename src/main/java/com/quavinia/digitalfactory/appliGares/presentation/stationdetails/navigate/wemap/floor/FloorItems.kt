/*
 * Fills a lazy column with one FloorInfo row per entry of floorList and marks as selected the row
 * whose floorNumber equals currentFloor. Picking a floor passes its number to onFloorSelected,
 * then writes false to the shared showFloorList state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class FloorItems(
    private val floorList: List<FloorInfoUi>,
    private val currentFloor: Int,
    private val onFloorSelected: (Int) -> Unit,
    private val showFloorList: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = floorList.size,
            key = { floorList[it].floorNumber },
            contentType = { null }
        ) { index ->
            val ui = floorList[index]
            FloorInfo(
                floorNumber = ui.floorNumber,
                isSelected = ui.floorNumber == currentFloor,
                onFloorSelected = remember(onFloorSelected) {
                    { floorNumber: Int ->
                        onFloorSelected(floorNumber)
                        showFloorList.value = false
                    }
                }
            )
        }
    }
}
