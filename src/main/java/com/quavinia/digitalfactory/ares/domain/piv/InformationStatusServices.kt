/*
 * Status snapshot for a service: status, sub-status, event level and delay.
 */
package com.quavinia.digitalfactory.ares.domain.piv

data class InformationStatusServices (
    val trainStatus: TrainStatus,
    val trainSubStatus: TrainSubStatus,
    val eventLevel:String,
    val delay: Int
)
