/*
 * Progress report for a navigation: position projection, current leg, neighboring steps, and
 * traveled and remaining distance and time.
 */
package com.garviro.sdk.core.navigation.info

import com.garviro.sdk.core.model.entities.Leg
import com.garviro.sdk.core.model.entities.Projection
import com.garviro.sdk.core.model.entities.Step

data class NavigationInfo(
    val previousStep: Step?,
    val nextStep: Step?,
    val leg: Leg,
    val projection: Projection,
    val traveledDistance: Double,
    val remainingDistance: Double,
    val remainingTime: Float,
    val remainingStepDistance: Double?
) {
    /**
     * Built once, on first access, in the default locale; a null remainingStepDistance prints as
     * "null".
     */
    val shortDescription by lazy {
        """
           Traveled Distance: ${String.format("%.1f", traveledDistance)}m,
           Remaining Distance: ${String.format("%.1f", remainingDistance)}m,
           Remaining Step Distance: ${String.format("%.1f", remainingStepDistance)}m,
           Remaining Time: ${String.format("%.0f", remainingTime)}s
        """.trimIndent()
    }
}
