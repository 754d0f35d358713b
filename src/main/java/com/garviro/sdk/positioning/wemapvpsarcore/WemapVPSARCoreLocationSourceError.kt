/*
 * Defines the errors the VPS location source reports, each a Throwable with a fixed message and an
 * optional cause. The private constructor leaves the companion as the only way to create one.
 */
package com.garviro.sdk.positioning.wemapvpsarcore

class WemapVPSARCoreLocationSourceError private constructor(message: String, cause: Throwable? = null): Throwable(message, cause) {
    companion object {
        fun failedToDownloadLevelsMapping(cause: Throwable?) = WemapVPSARCoreLocationSourceError("Failed to download levels mapping from the server. The system will try to download it again on next start() call", cause)
        /**
         * Each val is one shared instance built when the companion loads, so its stack trace comes
         * from that moment. Each function builds a new error on every call, carrying the given
         * cause.
         */
        val failedToCalculateDistanceToVPSCoverage = WemapVPSARCoreLocationSourceError("Failed to calculate distance to the VPS coverage. Probably because its geometry is invalid")
        val notConnectedToInternet = WemapVPSARCoreLocationSourceError("Not connected to internet")
        val connectionTimeout = WemapVPSARCoreLocationSourceError("Connection timeout")
        val tiltTooHigh = WemapVPSARCoreLocationSourceError("The phone's camera is pointed at the ground. Hold the phone straight in front of you")
        fun failedToDownloadVPSCoverage(cause: Throwable?) = WemapVPSARCoreLocationSourceError("Failed to download VPS coverage from the server", cause)
        fun unknown(cause: Throwable?) = WemapVPSARCoreLocationSourceError("Unknown error", cause)
    }
}
