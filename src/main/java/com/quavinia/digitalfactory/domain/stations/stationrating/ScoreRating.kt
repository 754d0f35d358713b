/*
 * Bundles a user id, an integer rating and an origin; StationRatingRemoteRepository.postRating
 * takes it as the request.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating

data class ScoreRating(val userid  : String, val rating : Int ,val origin : String)
