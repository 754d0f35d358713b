/*
 * Internal snapshot of the current leg, the surrounding steps, and the distance and time traveled
 * so far.
 */
package com.garviro.sdk.core.navigation.info

import com.garviro.sdk.core.model.entities.Leg
import com.garviro.sdk.core.model.entities.Step

internal data class NavigationCache(
    val leg: Leg,
    val previousStep: Step?,
    val step: Step?,
    val nextStep: Step?,
    val traveledDistance: Double,
    val traveledTime: Float
)
