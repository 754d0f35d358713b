/*
 * Models one station; only uic and name are required, and the other fields default to null, false
 * or an empty list.
 */
package com.quavinia.digitalfactory.ares.domain.station

/**
 * Equality compares all ten fields, distance included.
 */
data class Station(var uic : String,
                   var name : String,
                   var latitude: Double? = null,
                   var longitude: Double? = null,
                   var imageUrl: String? = null,
                   var isMapAvailable:Boolean = false,
                   val isMomentsAvailable:Boolean = false,
                   val isPreOrderAvailable:Boolean = false,
                   var distance: Double? = null,
                   val deliveryPoints: List<Int> = emptyList())
