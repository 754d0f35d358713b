package com.garviro.sdk.positioning.wemapvpsarcore.internal

/**
 * Entries declared const are inlined at compile time and fixed. The var entries are process-wide
 * mutable settings, so a change is seen by every reader in the SDK.
 */
internal object WemapVPSARCoreConstants {
    // - Versions
    /**
     * The version of the VPS API requests
     */
    const val VPS_REQUEST_VERSION = 2

    // - Request
    /**
     * The timeout of the VPS request in seconds
     */
    const val VPS_REQUEST_TIMEOUT = 20L

    // - Other
    /**
     * The recalculation rate of the indoor data in milliseconds
     */
    const val INDOOR_DATA_RECALCULATION_RATE_MS = 500L

    /**
     * The maximum size of the smallest side of the camera image in pixels
     */
    var CAMERA_IMAGE_MAX_SIZE_SMALLER_SIDE: Int = 720

    /**
     * Choose if you need to convert VPS images to grayscale or not
     */
    var CONVERT_VPS_IMAGES_TO_GRAYSCALE = false

    /**
     * Choose if you need to save VPS images as JPG or PNG
     */
    var USE_JPG_IMAGE_FOR_VPS = true

    /**
     * The quality of the JPG image if USE_JPG_IMAGE_FOR_VPS is true (0-100)
     */
    var JPG_IMAGE_COMPRESSION_QUALITY = 70

    /**
     * The progressive tolerance delay in milliseconds before updating the user position with
     * negative consistency response from the VPS API
     */
    var DEGRADED_STATE_TOLERANCE_DELAY_MS = 5000L

    /**
     * The minimum horizontal inclination angle of the device in degrees to send the VPS request
     */
    var MIN_INCLINATION_ANGLE = 65.0

    /**
     * Both values are Float: a time window in seconds and a radius in metres.
     */
    object StaticPositionDetector {
        /**
         * The window duration in seconds to check if the user is static
         */
        var WINDOW_DURATION_SECONDS = 3.0f

        /**
         * The geofence radius in meters to update the user position even if he is moving
         */
        var GEOFENCE_RADIUS_METERS = 1.0f
    }

    /**
     * Units differ here: DURATION_SECONDS is in seconds, while EXCLUDE_CONVEYOR_DURATION is in
     * milliseconds, so 60_000 is one minute.
     */
    object ConveyingDetector {
        /**
         * The window duration in seconds to check if the user is conveying
         */
        var DURATION_SECONDS = 3L

        /**
         * The duration in milliseconds to exclude a conveyor
         */
        const val EXCLUDE_CONVEYOR_DURATION = 60_000L

        /**
         * The buffer distance in meters to detect if the user is near an elevator
         */
        var ELEVATOR_BUFFER_RADIUS = 5.0

        /**
         * The buffer distance in meters to detect if the user is near a linear conveying
         */
        var LINEAR_CONVEYING_BUFFER_OFFSET = 3.0

        /**
         * The inclination angle in degrees to detect if the user is on an escalator
         */
        const val ESCALATOR_INCLINATION = 25.0
    }
}
