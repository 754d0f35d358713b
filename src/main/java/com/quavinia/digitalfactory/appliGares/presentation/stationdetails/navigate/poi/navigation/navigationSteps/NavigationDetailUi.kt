/*
 * Carries the display strings, floor levels and step list for one navigation detail, overriding
 * AbstractDetailUi's fields and adding an optional CurrentStep.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.AbstractDetailUi

/**
 * These values reach AbstractDetailUi by position, so any reordering here or in that call must
 * keep both constructor orders aligned.
 */
data class NavigationDetailUi(
    override val poiName: String,
    override val duration: String,
    override val currentLevel: Float,
    override val levels: List<Float>,
    override val distance: String,
    override val distanceAccess: String,
    override val arrivalTime: String,
    override val steps: List<StepsUi>,
    val currentStep: CurrentStep? = null
) : AbstractDetailUi(poiName, duration, currentLevel, levels, arrivalTime, distance, distanceAccess, steps) {
    companion object {
        /**
         * A blank placeholder with empty strings and lists, level 0.0f and a null currentStep.
         */
        val initialValue = NavigationDetailUi(
            poiName = "",
            duration = "",
            currentLevel = 0.0f,
            levels = emptyList(),
            distance = "",
            distanceAccess = "",
            arrivalTime = "",
            steps = emptyList()
        )
    }
}
