/*
 * Station id and score, both defaulted so an instance can be built without arguments.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting

data class StationRatingUi(
    val stationUic: String = "",
    val rating: Int = 0
)
