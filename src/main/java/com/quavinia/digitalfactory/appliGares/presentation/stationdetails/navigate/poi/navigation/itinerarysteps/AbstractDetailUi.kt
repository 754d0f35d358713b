/*
 * Bundles the name, timing, distance and floor-level values of one route detail with its StepsUi
 * list; every property is open, so a subclass may override any of them.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUi

open class AbstractDetailUi(
    open val poiName: String,
    open val duration: String,
    open val currentLevel: Float,
    open val levels: List<Float>,
    open val arrivalTime: String,
    open val distance: String,
    open val distanceAccess: String,
    open val steps: List<StepsUi>,
) {
    companion object {
        /**
         * A single shared blank: empty strings, level 0f and empty lists.
         */
        val initialValue: AbstractDetailUi = AbstractDetailUi(
            poiName = "",
            duration = "",
            currentLevel = 0f,
            levels = listOf(),
            arrivalTime = "",
            distance = "",
            distanceAccess = "",
            steps = listOf()
        )
    }
}
