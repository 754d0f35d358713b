package com.garviro.sdk.core.navigation

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact

data class NavigationOptions(
    val stopWhenArrivedAtDestination: Boolean = true,
    val arrivedDistanceThreshold: Float = 15.0f,
    val userPositionThreshold: Float = 25.0f,
    val navigationRecalculationTimeInterval: Long = 5,
    // Carried for the app's calls; this SDK version simulates no position and leaves the camera as it is.
    val isSimulated: Boolean = false,
    val zoomLevel: Float? = null,
    val tilt: Float? = null,
    val callbackInterval: Long? = null
) : IStringConvertibleCompact {
    /**
     * Uses shortened labels. With the defaults this gives [stopWhenArrived=true,
     * arrivedDistance=15.0, userPosition=25.0, navRecalculation=5].
     */
    override fun toStringCompact(): String {
        return "[stopWhenArrived=${stopWhenArrivedAtDestination}, arrivedDistance=${arrivedDistanceThreshold}, userPosition=${userPositionThreshold}, navRecalculation=${navigationRecalculationTimeInterval}]"
    }
}
