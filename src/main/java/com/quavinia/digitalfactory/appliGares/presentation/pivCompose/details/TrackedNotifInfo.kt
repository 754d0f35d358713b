/*
 * Immutable holder of hall, voie, delay, sub-status and actual and scheduled times.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import java.time.LocalDateTime

/**
 * All properties have defaults; each time is LocalDateTime.now() evaluated separately per
 * construction, so the two can differ slightly.
 */
data class TrackedNotifInfo(
    val trainHallTitle: String = "",
    val hallNumber: String = "",
    val isTrackActive: Boolean = false,
    val voieNumber: String = "",
    val delay: Int = 0,
    val trainSubStatus: String = "",
    val actualTime: LocalDateTime = LocalDateTime.now(),
    val scheduledTime: LocalDateTime = LocalDateTime.now()
)
