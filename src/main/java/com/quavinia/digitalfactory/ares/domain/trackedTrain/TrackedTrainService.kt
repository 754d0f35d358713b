/*
 * Holds one tracked train: its number, its station uic and PivServices data that may be null.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import com.quavinia.digitalfactory.ares.domain.piv.PivServices

data class TrackedTrainService(
    val trainNumber: String,
    val uic: String,
    val pivServices: PivServices?
)
