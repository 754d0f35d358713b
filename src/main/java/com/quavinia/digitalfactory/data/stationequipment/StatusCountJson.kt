/*
 * Holds a status title and its impacted equipment count, both nullable.
 */
package com.quavinia.digitalfactory.data.stationequipment

data class StatusCountJson(
    val statusTitle: String?,
    val impactedEquipment: Int?
)
