/*
 * Sealed choice between two modes that both carry a StepsUiConfig, so a when over StepsMode covers
 * every case without an else branch.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.CurrentStep

sealed class StepsMode(open val stepsUiConfig: StepsUiConfig) {

    /**
     * currentStep defaults to null when none is given.
     */
    data class Navigation(
        override val stepsUiConfig: StepsUiConfig,
        val currentStep: CurrentStep? = null
    ) : StepsMode(stepsUiConfig)

    data class Preview(
        override val stepsUiConfig: StepsUiConfig,
        val isToggleElevatorOnlyChecked: Boolean
    ) : StepsMode(stepsUiConfig)
}
