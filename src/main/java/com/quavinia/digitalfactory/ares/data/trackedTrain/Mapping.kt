/*
 * Converts between a tracked train service and its Realm entity, with the piv data mapped by the
 * piv package's functions.
 */
package com.quavinia.digitalfactory.ares.data.trackedTrain

import com.quavinia.digitalfactory.ares.data.piv.toPivEntity
import com.quavinia.digitalfactory.ares.data.piv.toPivServices
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainService

fun TrackedTrainEntity.toTrackedTrainService() = TrackedTrainService(
        this.trainNumber,
        this.uic,
        this.pivEntity?.toPivServices()
)

/**
 * trainNumber comes from pivServices rather than the service's own field, and is empty when
 * pivServices is null; isArrival keeps its default of false.
 */
fun TrackedTrainService.toTrackedTrainEntity() = TrackedTrainEntity().also {
    it.pivEntity = this.pivServices?.toPivEntity()
    it.uic = this.uic
    it.trainNumber = this.pivServices?.trainNumber?:""
}
