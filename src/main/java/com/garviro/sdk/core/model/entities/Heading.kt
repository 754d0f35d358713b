/*
 * Pairs a heading value with optional time and accuracy, and can be built from an Attitude.
 */
package com.garviro.sdk.core.model.entities

class Heading(
    val value: Double,
    val time: Long?,
    val accuracy: Float?
) {
    companion object {
        fun fromDeviceAttitude(attitude: Attitude): Heading =
            Heading(attitude.getHeadingDegrees(), attitude.time, attitude.accuracy)
    }
}
