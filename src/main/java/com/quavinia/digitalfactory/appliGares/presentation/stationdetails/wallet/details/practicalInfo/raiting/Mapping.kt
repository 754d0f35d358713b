/*
 * Extension functions that copy rating data field for field between domain and UI models: score
 * ratings convert both ways, while station ratings only convert from UI to domain.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting

import com.quavinia.digitalfactory.domain.stations.stationrating.ScoreRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating

fun ScoreRating.toScoreRatingUi() = ScoreRatingUi(userid, rating, origin)
fun ScoreRatingUi.toScoreRating() = ScoreRating(userid, rating, origin)

fun StationRatingUi.toStationRating() = StationRating(stationUic, rating)
