/*
 * Plain value holder for a tracked train's hall, voie, track activity, delay and status details.
 */
package com.quavinia.digitalfactory.domain.notification

data class OldTrackedPivDetails(
    val trainHallTitle: String,
    val hallNumber: String,
    val isTrackActive: Boolean,
    val voieNumber: String,
    val delay: Int,
    val trainStatus: String,
    val trainSubStatus: String
)
