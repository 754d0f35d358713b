/*
 * User's submitted score with user id and origin, converted before posting.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting

data class ScoreRatingUi(
    val userid: String,
    val rating: Int,
    val origin: String
)
