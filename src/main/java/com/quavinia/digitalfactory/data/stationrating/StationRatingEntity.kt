/*
 * Locally stored rating for one station, looked up by its uic.
 */
package com.quavinia.digitalfactory.data.stationrating

data class StationRatingEntity(val uic: String, val rating: Int)
