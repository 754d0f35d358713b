package com.garviro.sdk.core.internal.helpers

internal object Utils {

    /**
     * @param distance The reference distance to calculate a duration
     * @param speed The speed to use to calculate the duration (in km/h)
     */
    internal fun getDurationFromDistance(distance: Double, speed: Double  = 5.0): Double {
        // Converts km/h to metres per second. With distance in metres, 100 at 5 km/h (about 1.39
        // m/s) gives 72 seconds.
        return distance / (speed * 1000 / 3600)
    }
}
