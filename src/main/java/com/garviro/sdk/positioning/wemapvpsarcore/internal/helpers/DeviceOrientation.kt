/*
 * Lists device orientations and maps each one to a rotation angle in degrees: portrait is 90,
 * upside down is 270, landscape left is 180 and landscape right is 0.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.helpers

import com.garviro.sdk.core.internal.helpers.Logger

internal enum class DeviceOrientation {
    PORTRAIT,
    PORTRAIT_UPSIDE_DOWN,
    LANDSCAPE_LEFT,
    LANDSCAPE_RIGHT,
    UNKNOWN;

    internal fun toDegrees(): Int {
        return when (this) {
            PORTRAIT -> 90
            PORTRAIT_UPSIDE_DOWN -> 270
            LANDSCAPE_LEFT -> 180
            LANDSCAPE_RIGHT -> 0
            else -> {
                Logger.f("Unknown device rotation $this. Can't convert to degrees.")
                0
            }
        }
    }
}
