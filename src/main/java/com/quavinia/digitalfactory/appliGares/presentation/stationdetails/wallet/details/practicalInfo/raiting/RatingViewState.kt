/*
 * Rating screen state: one score, starting at 0 until a rating arrives.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting

data class RatingViewState(
    val ratingScoreValue: Int
) {
    companion object {
        val initialValue = RatingViewState(ratingScoreValue = 0)
    }
}
