package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.garviro.sdk.core.model.entities.MapData
import com.quavinia.digitalfactory.domain.wemap.WeMapEnvironment

/**
 * Container for WeMap data
 * isLoading : whether the data is loading
 * isError : whether an error occurred
 * weMapEnvironment : Wemap environment variables
 * mapData : Wemap map data
 */
data class WeMapData (
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val weMapEnvironment: WeMapEnvironment?,
    val mapData: MapData?
) {
    /**
     * False when mapData, its extras or vpsEndpoint is null, or when the endpoint is an empty
     * string.
     */
    fun isVpsMapValidForUse(): Boolean {
        return !mapData?.extras?.vpsEndpoint.isNullOrEmpty()
    }

    companion object {
        /**
         * isLoading is false here, unlike the constructor default of true, so the starting state
         * shows no loading.
         */
        val initialValue = WeMapData(
            isLoading = false,
            isError = false,
            null,
            null
        )
    }
}
