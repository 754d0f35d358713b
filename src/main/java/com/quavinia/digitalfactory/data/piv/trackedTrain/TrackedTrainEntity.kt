/*
 * Room table row for one tracked train. uic is the primary key, so there is at most one row per
 * uic. The times are stored as strings, which Mapping converts to and from LocalDateTime.
 */
package com.quavinia.digitalfactory.data.piv.trackedTrain

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Without a tableName, Room names the table after the class, which is the name the TrackedTrainDao
 * queries use.
 */
@Entity
data class TrackedTrainEntity(
    @PrimaryKey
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
    val actualTime: String,
    val scheduledTime: String,
) {
    // Times are left out of the text form
    override fun toString(): String {
        // Replaces the data-class generated text form, so logging an entity shows every field
        // except actualTime and scheduledTime.
        return "TrackedTrainEntity(uic='$uic', trainNumber='$trainNumber', trainType='$trainType', " +
            "isDeparture=$isDeparture, trainHallTitle='$trainHallTitle', hallNumber='$hallNumber', " +
            "isTrackActive=$isTrackActive, voieNumber='$voieNumber', delay=$delay, " +
            "trainStatus='$trainStatus', trainSubStatus='$trainSubStatus')"
    }
}
