/*
 * Converts station ratings between the domain model and the local entity, and score ratings
 * between the domain model and the remote request body, copying each field directly.
 */
package com.quavinia.digitalfactory.data.stationrating

import com.quavinia.digitalfactory.data.stationrating.remote.ScoreRatingRequest
import com.quavinia.digitalfactory.domain.stations.stationrating.ScoreRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating

fun StationRating.toStationRatingEntity() = StationRatingEntity(stationUic, rating)

// A missing entity maps to an empty uic and a zero rating
fun StationRatingEntity?.toStationRating() = StationRating(this?.uic ?: "", this?.rating ?: 0)

fun ScoreRatingRequest.toDomain() = ScoreRating(userid, rating, origin)

fun ScoreRating.toData() = ScoreRatingRequest(userid, rating, origin)
