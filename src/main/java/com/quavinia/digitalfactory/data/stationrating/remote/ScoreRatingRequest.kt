/*
 * Request body sent when posting a station's score rating.
 */
package com.quavinia.digitalfactory.data.stationrating.remote

import java.io.Serializable

data class ScoreRatingRequest(
    val userid: String,
    val rating: Int,
    val origin: String
) : Serializable
