package com.garviro.sdk.map.buildings

import com.garviro.sdk.core.model.entities.Level

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
interface BuildingManagerListener {

    /**
     * Method is triggered when [focusedBuilding] was changed on the [WemapMap]
     */
    fun onFocusedBuildingChanged(building: Building?) {}

    /**
     * Method is triggered when an error has occurred
     */
    fun onError(error: Throwable) {}

    /**
     * Method is triggered each time when current level of the [focusedBuilding] is changed
     */
    fun onActiveLevelChanged(building: Building, level: Level) {}
}
