/*
 * Pairs a status title with the number of equipment items counted under it.
 */
package com.quavinia.digitalfactory.domain.stations.getStationEquipment

data class StatusCount(
    val statusTitle: String,
    val impactedEquipment: Int
)
