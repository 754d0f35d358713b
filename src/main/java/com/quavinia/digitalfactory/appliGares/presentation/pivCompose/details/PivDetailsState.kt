/*
 * Holds station and train details as one serializable value, using a custom serializer for the
 * styled title. extractFromIntent rebuilds an instance from Intent extras whose names share a
 * caller-given prefix, and initialValue supplies an all-empty default.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Intent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import kotlinx.serialization.Serializable

@Serializable
data class PivDetailsState(
    val stationUic: String,
    val stationName: String,
    val trainNumber: String,
    val trainType: String,
    val destination: String,
    val departureDateTime: String,
    val isDeparture: Boolean,
    @Serializable(with = AnnotatedStringSerializer::class)
    val trainDetailsTitle: AnnotatedString,
) {

    companion object {

        fun extractFromIntent(
            intent: Intent,
            key: String
        ): PivDetailsState? {
            // Returns null only when the stationUic extra is absent; any other missing string
            // extra becomes empty and isDeparture falls back to false. Example: key "a" reads the
            // extra named "astationUic".
            return intent.getStringExtra(key + "stationUic")?.let {
                PivDetailsState(
                    stationUic = it,
                    stationName = intent.getStringExtra(key + "stationName")
                        ?: "",
                    trainNumber = intent.getStringExtra(key + "trainNumber")
                        ?: "",
                    trainType = intent.getStringExtra(key + "trainType") ?: "",
                    destination = intent.getStringExtra(key + "destination")
                        ?: "",
                    departureDateTime = intent.getStringExtra(key + "departureDateTime")
                        ?: "",
                    isDeparture = intent.getBooleanExtra(
                        key + "isDeparture",
                        false
                    ),
                    trainDetailsTitle = with(AnnotatedString.Builder()) {
                        // The title is read as plain text, so the rebuilt AnnotatedString carries
                        // no styling.
                        append(intent.getStringExtra(key + "trainDetailsTitle") ?: "")
                        this
                    }.toAnnotatedString(),
                )
            }
        }

        /**
         * Every string is empty, but isDeparture is true here, unlike the false fallback in
         * extractFromIntent.
         */
        val initialValue = PivDetailsState(
            stationUic = "",
            stationName = "",
            trainNumber = "",
            trainType = "",
            destination = "",
            departureDateTime = "",
            isDeparture = true,
            trainDetailsTitle = buildAnnotatedString {}
        )

    }

}
