package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

import com.google.android.gms.maps.model.LatLng

/**
 * data class to listen to GPS state and location result
 */
sealed interface GPSValue {

    data class Result(val latLng: LatLng? = null) : GPSValue

    /**
     * Result may hold a null position; StateGPS only carries on or off.
     */
    data class StateGPS(val isTurnedOn: Boolean) : GPSValue
}
