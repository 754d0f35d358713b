/*
 * Holds the display-ready state for one train's detail screen: the summary row, the current and
 * previous origin and destination, the status, actual and scheduled times, the length text,
 * services, cars and stops. toPivDetailsUi in PivDetailsUiKt builds an instance from a PivServices
 * and fills every field.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.PathStatusUi
import java.time.LocalDateTime

/**
 * pathStatus and trainLength already hold display-ready values, while both times stay as
 * LocalDateTime.
 */
data class PivDetailsUi(
    val pivUi: PivUi,
    val stationsNumber: Int,
    val infoConjVisibility: Boolean,
    val trainShortTermsInfo: List<TrainShortTermsInfoUi>,
    val oldOriginStation: String,
    val originStation: String,
    val oldDestinationStation: String,
    val destinationStation: String,
    val pathStatus: PathStatusUi,
    val trafficDetailsUrl: String,
    val actualTime: LocalDateTime,
    val scheduledTime: LocalDateTime,
    val trainLength: String,
    val services: List<ServiceUi>,
    val cars: List<CompositionUi>,
    val reservationType: String,
    val journeyStops: List<JourneyStopUi>
)
