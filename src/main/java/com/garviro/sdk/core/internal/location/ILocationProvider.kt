package com.garviro.sdk.core.internal.location

import com.garviro.sdk.core.model.entities.Coordinate
import io.reactivex.rxjava3.core.Observable

/**
 * rawCoordinate emits positions as received. coordinate emits them after projection and equals the
 * raw value when no projection applies.
 */
interface ILocationProvider {

    /**
     * Represents the repeater for subscribing to location update following the `Coordinate` protocol
     */
    val rawCoordinate: Observable<Coordinate>

    /**
     * Represents repeater for subscribing to location update following the `Coordinate` protocol
     */
    val coordinate: Observable<Coordinate>

    /**
     * Represents the last raw coordinate recorded on the session. This coordinate is an unprojected one.
     */
    val lastRawCoordinate: Coordinate?

    /**
     * Represents the last coordinate recorded on the session.
     */
    val lastCoordinate: Coordinate?

}
