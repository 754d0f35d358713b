/*
 * Holds the state of one tracked train as read-only properties: identity, direction, hall and
 * track, delay, status, and scheduled and actual times. TrainTrackedLocalRepository accepts and
 * returns these objects when it saves, reads and deletes tracked trains.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain

import java.time.LocalDateTime

/**
 * Represents a tracked train.
 */
class TrackedTrain(
    val uic: String,
    val trainNumber: String,
    val trainType: String,
    val isDeparture: Boolean,
    val trainHallTitle: String,
    val hallNumber: String,
    val isTrackActive: Boolean,
    val voieNumber: String,
    val delay: Int,
    val trainStatus: String,
    val trainSubStatus: String,
    val actualTime: LocalDateTime,
    val scheduledTime: LocalDateTime
) {
    /**
     * Lists every property except actualTime and scheduledTime.
     */
    override fun toString(): String {
        return "TrackedTrain(uic='$uic', trainNumber='$trainNumber', trainType='$trainType', isDeparture=$isDeparture, trainHallTitle='$trainHallTitle', hallNumber='$hallNumber', isTrackActive=$isTrackActive, voieNumber='$voieNumber', delay=$delay, trainStatus='$trainStatus', trainSubStatus='$trainSubStatus')"
    }
}
