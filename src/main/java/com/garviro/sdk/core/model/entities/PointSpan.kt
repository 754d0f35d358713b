/*
 * Holds latitude and longitude deltas and scales both by the same integer factor.
 */
package com.garviro.sdk.core.model.entities

data class PointSpan(val latitudeDelta: Double, val longitudeDelta: Double) {
    operator fun times(multiplier: Int) =
        PointSpan(latitudeDelta * multiplier, longitudeDelta * multiplier)

    /**
     * The Int divider is applied in Double arithmetic, so zero gives Infinity or NaN rather than
     * an exception.
     */
    operator fun div(divider: Int) =
        PointSpan(latitudeDelta / divider, longitudeDelta / divider)
}
