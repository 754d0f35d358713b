/*
 * A mutable, serializable holder for an optional latitude and longitude.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import java.io.Serializable

data class MyLatLng(
    var latitude: Double? = null,
    var longitude: Double? = null
) : Serializable
