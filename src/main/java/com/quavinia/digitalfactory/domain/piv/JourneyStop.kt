/*
 * Holds one stop of a train journey as a serializable value, pairing scheduled and actual times
 * with platform, status and station details.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

/**
 * Only isCollapsed has a default, so decoding treats every other property as required.
 */
@Serializable
data class JourneyStop(
    val scheduledTime: String,
    val actualTime: String,
    val informationStatus: InformationStatusServices,
    val platform: PlatformServices,
    val statusModification: String,
    val trainShortTermsInfo: List<TrainShortTermsInfo>,
    val stationName: String,
    val isCollapsed: Boolean = false,
    val uic: String,
    val downtime: Int,
    val isNewOrigin: Boolean,
    val isNewDestination: Boolean,
)
