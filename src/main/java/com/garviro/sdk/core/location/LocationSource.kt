package com.garviro.sdk.core.location

/**
 * Datasource of user location and attitude that handled by location processor from different localization systems.
 */
interface LocationSource {

    /** Indicates whether source provides both coordinate and attitude */
    val supportsHeading: Boolean

    /** Indicates whether source is started or not */
    val isStarted: Boolean

    /** Listener that will receive location and attitude updates */
    var listener: LocationSourceListener?

    /** Starts source */
    fun start()

    /** Stops source */
    fun stop()

    /** Deinitializes source and every observer attached */
    fun deinit()
}
