/*
 * Converts tracked stations field for field between domain and Realm entity form, with the date
 * kept as text in the entity.
 */
package com.quavinia.digitalfactory.ares.data.trackedStationNotification

import com.quavinia.digitalfactory.ares.commons.tools.toDate
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStation

/**
 * Reading an entity back relies on toDate parsing the text that toString wrote in
 * toTrackedStationEntity.
 */
fun TrackedStationEntity.toTrackedStation() = TrackedStation(
        this.uic,
        this.date.toDate(),
        this.isCanceled,
        this.isOpened
)

fun TrackedStation.toTrackedStationEntity() = TrackedStationEntity(
        this.uic,
        this.date.toString(),
        this.isCanceled,
        this.isOpened
)
