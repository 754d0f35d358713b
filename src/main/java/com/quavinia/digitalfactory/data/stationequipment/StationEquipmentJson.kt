/*
 * Holds one station equipment entry as received, with every field nullable, and toStationEquipment
 * fills in the defaults.
 */
package com.quavinia.digitalfactory.data.stationequipment

data class StationEquipmentJson(
    val equipmentId: String?,
    val equipmentTitle: String?,
    val statusCount: List<StatusCountJson>?,
    val equipmentDetails: List<EquipmentDetailsJson>?,
)
