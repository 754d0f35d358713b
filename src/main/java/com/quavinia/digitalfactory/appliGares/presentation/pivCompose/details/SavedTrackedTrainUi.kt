/*
 * Immutable value record for a tracked train, holding identifiers, hall and voie data, delay,
 * status text and actual and scheduled times.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import java.time.LocalDateTime

/**
 * trainHallTitle, trainStatus and trainSubStatus default to empty strings; every other property
 * must be supplied.
 */
data class SavedTrackedTrainUi(
    val uic: String,
    val trainNumber: String,
    val trainType: String,
    val isDeparture: Boolean,
    val trainHallTitle: String = "",
    val hallNumber: String,
    val isTrackActive: Boolean,
    val voieNumber: String,
    val delay: Int,
    val trainStatus: String = "",
    val trainSubStatus: String = "",
    val actualTime: LocalDateTime,
    val scheduledTime: LocalDateTime
)
