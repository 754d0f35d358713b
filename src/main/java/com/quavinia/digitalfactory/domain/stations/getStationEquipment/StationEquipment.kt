/*
 * Groups one equipment item's id and title with its status counts and detail entries.
 */
package com.quavinia.digitalfactory.domain.stations.getStationEquipment

data class StationEquipment(
    val equipmentId: String,
    val equipmentTitle: String,
    val statusCount: List<StatusCount>,
    val equipmentDetails: List<EquipmentDetails>
)
