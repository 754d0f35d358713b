/*
 * Pairs a step index with its distance text; initialValue starts at index 0 with distance "0".
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

data class CurrentStep(
    val index: Int,
    val distance: String
) {
    companion object {
        val initialValue = CurrentStep(0, "0")
    }
}
