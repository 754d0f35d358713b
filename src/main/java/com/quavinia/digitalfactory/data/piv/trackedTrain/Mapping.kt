/*
 * Converts tracked trains between the Room entity and the domain model, copying every field one to
 * one. The only real conversion is for the two times: they are stored as text and turned back into
 * LocalDateTime on the way out.
 */
package com.quavinia.digitalfactory.data.piv.trackedTrain

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import java.time.LocalDateTime

// TrackedTrainEntity -> TrackedTrain
fun TrackedTrainEntity.toTrackedTrain(): TrackedTrain {
    // LocalDateTime.parse expects ISO-8601 local date-time text and throws DateTimeParseException
    // on anything else, so a malformed stored time fails the whole mapping.
    return TrackedTrain(
        uic = this.uic,
        trainNumber = this.trainNumber,
        trainType = this.trainType,
        isDeparture = this.isDeparture,
        trainHallTitle = this.trainHallTitle,
        hallNumber = this.hallNumber,
        isTrackActive = this.isTrackActive,
        voieNumber = this.voieNumber,
        delay = this.delay,
        trainStatus = this.trainStatus,
        trainSubStatus = this.trainSubStatus,
        actualTime = LocalDateTime.parse(this.actualTime),
        scheduledTime = LocalDateTime.parse(this.scheduledTime)
    )
}


// TrackedTrain -> TrackedTrainEntity

fun TrackedTrain.toTrackedTrainEntity(): TrackedTrainEntity {
    // toString writes ISO-8601 text, and toTrackedTrain parses it back. When the seconds are zero,
    // the text stops at the minutes (for example "T10:15"), which parse still accepts.
    return TrackedTrainEntity(
        uic = this.uic,
        trainNumber = this.trainNumber,
        trainType = this.trainType,
        isDeparture = this.isDeparture,
        trainHallTitle = this.trainHallTitle,
        hallNumber = this.hallNumber,
        isTrackActive = this.isTrackActive,
        voieNumber = this.voieNumber,
        delay = this.delay,
        trainStatus = this.trainStatus,
        trainSubStatus = this.trainSubStatus,
        actualTime = this.actualTime.toString(),
        scheduledTime = this.scheduledTime.toString()
    )
}
