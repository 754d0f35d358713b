package com.garviro.sdk.core.location

import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate

/**
 * Receiver of coordinate and attitude updates with respect to implemented methods
 */
interface LocationSourceListener {

    /**
     * Callback with user coordinate
     */
    fun onCoordinateChanged(coordinate: Coordinate) {}

    /**
     * Callback with user attitude
     */
    fun onAttitudeChanged(attitude: Attitude) {}

    /**
     * Callback triggered on error during source read
     */
    @Deprecated("This method is replaced by `onError(error: Throwable)` and will be removed in a next release", ReplaceWith("onError(error: Throwable)"))
    fun onError(error: Error) {}

    /**
     * Callback triggered on error during source read
     */
    fun onError(error: Throwable) {}
}
